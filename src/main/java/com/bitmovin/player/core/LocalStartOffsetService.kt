package com.bitmovin.player.core

import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.playback.PlayerState2
import com.bitmovin.player.playback.PlayheadChange
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.toSecondsDouble
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.SourceStore2
import com.bitmovin.player.state.collectActiveSourceId
import com.bitmovin.player.time.LiveTimeInfo
import com.bitmovin.player.time.LiveWindowInformation
import com.bitmovin.player.time.PlaybackListener
import com.bitmovin.player.time.WindowInformation
import com.bitmovin.player.time.isLive
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Applies the configured start offset of the active source once, either as a seek or,
 * for live sources, as a time shift.
 */
internal class LocalStartOffsetService(
    private val store: PlaybackStateStore,
    private val sourceProvider: SourceStore,
    scopeProvider: CoroutineScopeProvider,
    private val timeShiftService: PlaybackTimeListener,
    private val seekService: PlaybackListener,
    private val liveEdgeProvider: LiveTimeInfo,
) : Disposable {

    private var startOffsetApplied = false

    private val currentPlaybackState: PlayerState2
        get() = store.playbackState.playerState.value

    private val scope = scopeProvider.createMainScope("LocalStartOffsetService")
    init {
        scope.launch {
            store.playbackState.playerState.stateFlow
                .filter { it == PlayerState2.Play || it == PlayerState2.Playing }
                .filter { !startOffsetApplied }
                .collect {
                    val sourceId = store.playbackState.activeSourceId.value
                    val windowInformation = store.requireState<SourceStore2>(sourceId).windowInformation.value
                    if (windowInformation != null && windowInformation.isLive) {
                        applyStartOffset(sourceId, windowInformation, force = false)
                    }
                }
            }
        scope.launch {
            handleActiveSourceChanges()
        }
    }
    override fun dispose() {
        scope.cancel()
    }

    private suspend fun handleActiveSourceChanges() {
        var activeJob: Job? = null
        store.playbackState.collectActiveSourceId{ sourceId ->
            activeJob?.cancel()
            // Cancelling the previous job stops a collector for a source that is no longer active
            // from applying its offset.
            activeJob = scope.launch {
                handleActiveSource(sourceId)
            }
        }
    }

    private suspend fun handleActiveSource(sourceId: String) {
        // The flag is shared across sources, so the offset is applied once for the lifetime of
        // this service, not once per source.
        if (startOffsetApplied) return
        store.requireState<SourceStore2>(sourceId).collectPlaybackState { windowInformation ->
            if (!startOffsetApplied) {
                val forceSeek = currentPlaybackState == PlayerState2.Initial ||
                        currentPlaybackState == PlayerState2.Paused
                applyStartOffset(sourceId, windowInformation, force = forceSeek)
            }
        }
    }

    private fun applyStartOffset(sourceId: String, windowInformation: WindowInformation, force: Boolean) {
        // Live windows are skipped while forced (Initial or Paused) and the flag stays unset, so
        // the Play/Playing collector can apply the live offset once playback starts.
        if (force && windowInformation.isLive) return
        // The flag is set before the playhead check, so a playhead change made elsewhere also
        // cancels any later start offset attempt.
        startOffsetApplied = true

        // if playhead is already set - dont apply startOffset
        if (store.playbackState.playheadChange.value != PlayheadChange.None) return

        if (applySourceStartOffset(sourceId, windowInformation)) return
        if (windowInformation is LiveWindowInformation) {
            // Example: a start position of 10 s and a suggested live edge of 30 s give -20 s.
            // Capping at 0 keeps the request from going beyond the live edge.
            val offset = windowInformation.startPositionInWindow - windowInformation.suggestedLiveEdgeInWindow
            timeShiftService.onSeek(offset.toSecondsDouble().coerceAtMost(0.0), false)
        }
    }

    /**
     * Applies a source-level start offset (from [com.bitmovin.player.api.source.SourceOptions.startOffset]).
     *
     * @return `true` if the offset was applied, `false` otherwise.
     */
    private fun applySourceStartOffset(sourceId: String, windowInformation: WindowInformation): Boolean {
        // If no source is found or no startOffset is configured, this returns false and the caller
        // falls back to the window's own start position.
        val source = sourceProvider.removeSourceById(sourceId) ?: return false
        val startOffset = source.config.options.startOffset ?: return false
        val timelineReferencePoint = source.config.options.startOffsetTimelineReference
            ?: if (windowInformation.isLive) {
                // live sources default to End, VOD sources default to Start.
                TimelineReferencePoint.End
            } else {
                TimelineReferencePoint.Start
            }

        if (windowInformation.isLive) {
            // user facing startOffset of a live stream is applied to the timeshift window
            seekToTimeShiftStartOffset(startOffset, timelineReferencePoint)
        } else { // When VoD
            return seekToSourceStartOffset(source, windowInformation, startOffset, timelineReferencePoint)
        }
        // The live path always counts as applied, because seekToTimeShiftStartOffset caps the
        // value to a valid time shift.
        return true
    }

    private fun seekToSourceStartOffset(
        source: PlayerSource,
        windowInformation: WindowInformation,
        startOffset: Double,
        timelineReferencePoint: TimelineReferencePoint,
    ): Boolean {
        when (timelineReferencePoint) {
            TimelineReferencePoint.Start -> {
                // A non-positive offset from Start asks for no seek, so false lets the caller fall
                // back to the window-based offset.
                if (startOffset <= 0.0) {
                    return false
                }

                // seek to the defined start offset clamped to the video duration
                seekService.onUpdate(
                    source,
                    startOffset.coerceIn(0.0, windowInformation.duration.toSecondsDouble()),
                    false,
                )
            }

            TimelineReferencePoint.End -> {
                // Example: a duration of 120 s and an offset of -10 s give 110 s. A positive
                // offset is capped at 0, so it seeks to the end at 120 s.
                val position = windowInformation.duration.toSecondsDouble() + startOffset.coerceAtMost(0.0)

                seekService.onUpdate(
                    source,
                    position,
                    false,
                )
            }
        }
        return true
    }

    /**
     * Calculates and applies the offset to the time shift service.
     * The user-defined start offset is applied to the [startOffset] parameter depending on the
     * [Start option][TimelineReferencePoint.Start] or [End option][TimelineReferencePoint.End].
     * The time shift service expects a value relative to the live edge that is not positive
     * (`0` is the live edge).
     * The calculation therefore transforms the values as follows for the timeline points:
     * - Start: offset + maxTimeShift
     * - End: offset
     *
     * @param startOffset time to offset the start position by.
     * @param timelineReferencePoint time point the offset is considered to apply to, start or end.
     */
    private fun seekToTimeShiftStartOffset(startOffset: Double, timelineReferencePoint: TimelineReferencePoint) {
        when (timelineReferencePoint) {
            TimelineReferencePoint.Start -> {
                // Example: if getMaxTimeShift() returns -60 and the offset is 15, this gives -45.
                // The result is capped at 0, so it never goes past the live edge.
                val positionOffset = startOffset.coerceAtLeast(0.0) + liveEdgeProvider.getMaxTimeShift()
                timeShiftService.onSeek(positionOffset.coerceAtMost(0.0), false)
            }

            TimelineReferencePoint.End -> {
                val positionOffset = startOffset.coerceAtMost(0.0)
                timeShiftService.onSeek(positionOffset, false)
            }
        }
    }
}
