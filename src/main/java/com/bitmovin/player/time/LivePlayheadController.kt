/*
 * Turns playhead changes from the playback state store into engine seeks and player events. The
 * init block collects the playhead-change flow on a main scope, and each change first resets the
 * time translator, then seeks the engine or, on None, emits a completion event. Start events are
 * sent only for public-origin changes, which lastPlayheadMode remembers until None arrives.
 */
package com.bitmovin.player.time

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.exo.getWindowIndexBySourceId
import com.bitmovin.player.playback.PlayheadChange
import com.bitmovin.player.playback.SeekOrigin
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.roundSeconds
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.SourceStore2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class LivePlayheadController(
    scopeProvider: CoroutineScopeProvider,
    private val store: PlaybackStateStore,
    private val eventEmitter: PlayerEventEmitter,
    private val sourceProvider: SourceStore,
    private val exoPlayer: PlayerEngine,
    private val playbackTimeTranslator: PlaybackTimeTranslator2,
) : Disposable {

    /**
     * The last public seek or time shift still awaiting its completion event; internal changes
     * never set it, and None clears it.
     */
    private var lastPlayheadMode: PlayheadChange? = null

    private val scope = scopeProvider.createMainScope()

    init {
        store
            .playbackState
            .playheadChanges
            .asFlow()
            .onEach {
                processPlayheadModeChange(it)
            }
            .launchIn(scope)
    }

    override fun dispose() {
        // Stops the flow collection started in init, so no further seeks or events follow.
        scope.cancel()
    }

    /**
     * Called when the playhead mode changes.
     *
     * @param playheadMode The new [PlayheadChange]
     */
    private fun processPlayheadModeChange(playheadMode: PlayheadChange) {
        // Runs for every change, including None, before any seek is issued.
        playbackTimeTranslator.reset()

        when (playheadMode) {
            is PlayheadChange.Seek -> {
                // Internal seeks move the engine but neither emit Seek nor arm a later Seeked
                // event.
                if (playheadMode.origin == SeekOrigin.Public) {
                    lastPlayheadMode = playheadMode
                    eventEmitter.emit(createSeekEvent(playheadMode))
                }
                // The target is found by source id in the engine's current timeline, so the seek
                // can cross into another source's window; a source with no window there makes this
                // throw IllegalStateException.
                val targetIndex = getWindowIndexBySourceId(
                    exoPlayer.currentTimeline,
                    playheadMode.to.sourceId,
                )
                    ?: error("No window index found for seek target ${playheadMode.to}")

                exoPlayer.seekTo(
                    targetIndex,
                    playheadMode.to.position.roundSeconds(),
                )
            }

            is PlayheadChange.TimeShift -> {
                if (playheadMode.origin == SeekOrigin.Public) {
                    lastPlayheadMode = playheadMode
                    eventEmitter.emit(createTimeShiftEvent(playheadMode))
                }
                // Requires the current source to have a live window: a null or non-live window
                // makes the cast throw.
                val windowInformation = store
                    .playbackState
                    .currentSourceId
                    .value
                    .let {
                        store.requireState<SourceStore2>(it).windowInformation.value
                    } as LiveWindowInformation
                // The target timestamp becomes a window position: for example 100.0 with a window
                // start of 60 seconds gives 40.0; HLS uses the relative window start instead.
                val positionInSeconds = windowInformation.getLiveOffsetFromTimestamp(
                    liveTimeStamp = playheadMode.to,
                    sourceType = sourceProvider.activeSource.config.type,
                )

                exoPlayer.seekTo(positionInSeconds.roundSeconds())
            }

            is PlayheadChange.None -> {
                // For example, a public Seek followed by None emits Seeked once, and a second None
                // emits nothing because the field was cleared.
                when (lastPlayheadMode) {
                    is PlayheadChange.Seek -> {
                        eventEmitter.emit(PlayerEvent.Seeked())
                    }
                    is PlayheadChange.TimeShift -> {
                        eventEmitter.emit(PlayerEvent.TimeShifted())
                    }
                    else -> {}
                }
                lastPlayheadMode = null
            }
        }
    }

    private fun createSeekEvent(seek: PlayheadChange.Seek): PlayerEvent.Seek =
        PlayerEvent.Seek(
            SeekPosition(
                sourceProvider.getSourceById(seek.from.sourceId),
                seek.from.position,
            ),
            SeekPosition(
                sourceProvider.getSourceById(seek.to.sourceId),
                seek.to.position,
            ),
        )

    private fun createTimeShiftEvent(timeShift: PlayheadChange.TimeShift): PlayerEvent.TimeShift =
        PlayerEvent.TimeShift(timeShift.from, timeShift.to)
}
