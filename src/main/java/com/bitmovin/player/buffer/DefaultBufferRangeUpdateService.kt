/*
 * Reads buffered positions from the player engine and writes them into the source store as video
 * and audio buffered ranges. awaitReady runs on the main dispatcher and first takes a snapshot of
 * the timeline and buffered position as an ExoPlayerInfo in getPeriodInfo. It then moves to a
 * dispatcher built on the engine's playback looper, where it asks the PlayerMetricsProvider for
 * the four level and end values. The results go out as two store actions, and for multi-period
 * windows two warnings are emitted once per instance.
 */
package com.bitmovin.player.buffer

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.exo.getWindowBySourceId
import com.bitmovin.player.scope.ComponentFactory
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.SourceAction.UpdateAudioBufferedRanges
import com.bitmovin.player.state.SourceAction.UpdateVideoBufferedRanges
import com.bitmovin.player.state.SourceStore3
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Timeline
import kotlinx.coroutines.withContext

/**
 * Polls the current video and audio buffered ranges from exoplayer on its playback thread and dispatches
 * them to the store.
 */
internal class DefaultBufferRangeUpdateService(
    private val sourceId: String,
    private val store: SourceStore3,
    private val scopeProvider: CoroutineScopeProvider,
    private val sourceBufferPositionTranslator: PlayerMetricsProvider,
    private val exoplayer: PlayerEngine,
    private val sourceEventEmitter: SourceEmitter,
    dependencyCreator: ComponentFactory,
) : AwaitableAction {

    /**
     * Set on the first multi-period read, so both warnings are emitted once for this instance's
     * lifetime and not on every call to awaitReady.
     */
    private var multiPeriodWarningShown = false
    /**
     * Dispatcher bound to the engine's playback looper thread; getBufferedRanges switches to it
     * for all translator queries.
     */
    private val dispatcher = dependencyCreator.createCoroutineDispatcher(exoplayer.playbackLooper)

    private fun emitBackwardBufferWarning() {
        sourceEventEmitter.emit(
            SourceEvent.Warning(
                SourceWarningCode.General,
                "Reading backward buffer levels is currently not supported for multi-period streams.",
            ),
        )
    }

    private fun emitSeparateBufferWarning() {
        sourceEventEmitter.emit(
            SourceEvent.Warning(
                SourceWarningCode.General,
                "Separate Audio & Video forward buffer levels currently aren't supported for multi-period streams. " +
                    "Falling back to joint Audio & Video buffer level.",
            ),
        )
    }

    /**
     * The snapshot, the dispatch and the warning flag check all run on the main dispatcher, so
     * multiPeriodWarningShown is only touched from that context; only the translator queries leave
     * it.
     */
    override suspend fun awaitReady() {
        withContext(scopeProvider.dispatchers.main) {
            // The active source can differ from sourceId; the translator compares the two to
            // decide whether the engine's buffered position belongs to this source.
            val activeSourceId = store.playbackState.currentSourceId.value
            val periodInfo = getPeriodInfo()
            getBufferedRanges(activeSourceId, periodInfo).apply {
                updateBufferedRanges(this)
            }
            // Runs after the ranges are dispatched, so the store is updated even on the call that
            // emits the warnings.
            if (periodInfo.isMultiPeriod && !multiPeriodWarningShown) {
                multiPeriodWarningShown = true
                emitSeparateBufferWarning()
                emitBackwardBufferWarning()
            }
        }
    }

    /**
     * If no window matches sourceId, the start time and period offset stay 0, and isMultiPeriod
     * compares null with null, which gives false.
     */
    private fun getPeriodInfo(): ExoPlayerInfo {
        val timeline = exoplayer.currentTimeline
        val window = timeline.getWindowBySourceId(sourceId)
        var firstWindowTimeInMs = 0L
        var relativePeriodOffsetInMs = 0L
        if (window != null) {
            val period = timeline.getPeriod(window.firstPeriodIndex, Timeline.Period())
            // C.TIME_UNSET marks an unknown window start; it is treated as 0 so later offset sums
            // are not skewed by the sentinel.
            firstWindowTimeInMs = window.windowStartTimeMs.let {
                if (it != C.TIME_UNSET) it else 0L
            }
            relativePeriodOffsetInMs = period.positionInWindowMs
        }

        // Example: a window spanning periods 2 to 4 gives true; a window whose first and last
        // period index are both 2 gives false.
        val isMultiPeriod = window?.firstPeriodIndex != window?.lastPeriodIndex
        return ExoPlayerInfo(
            isMultiPeriod = isMultiPeriod,
            bufferedPosition = exoplayer.bufferedPosition,
            windowStartTime = firstWindowTimeInMs,
            periodPositionInWindow = relativePeriodOffsetInMs,
        )
    }

    /**
     * Dispatches the video action first and then the audio action, both tagged with this service's
     * sourceId.
     */
    private fun updateBufferedRanges(bufferedRanges: BufferRanges) {
        store.dispatch(UpdateVideoBufferedRanges(sourceId, bufferedRanges.video))
        store.dispatch(UpdateAudioBufferedRanges(sourceId, bufferedRanges.audio))
    }

    /**
     * All four queries run in one switch to the playback-looper dispatcher, and the caller
     * suspends until the BufferRanges is built.
     */
    private suspend fun getBufferedRanges(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): BufferRanges {
        return withContext(dispatcher) {
            BufferRanges(
                BufferTimeRange(
                    sourceBufferPositionTranslator.getVideoBufferLevel(activeSourceId, exoPlayerInfo),
                    sourceBufferPositionTranslator.getAudioBufferLevel(activeSourceId, exoPlayerInfo),
                ),
                BufferTimeRange(
                    sourceBufferPositionTranslator.getVideoBufferEnd(activeSourceId, exoPlayerInfo),
                    sourceBufferPositionTranslator.getAudioBufferEnd(activeSourceId, exoPlayerInfo),
                ),
            )
        }
    }
}
