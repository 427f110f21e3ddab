/*
 * Computes live timing figures for the current source, reading the source from the source provider
 * and its window information from the playback state store on every access, with no cached state.
 * Latency and edge distance use only a live window and fall back to 0.0 otherwise. The current
 * time follows any ongoing playhead change, else the engine position translated through the
 * window.
 */
package com.bitmovin.player.time

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.playback.PlayheadChange
import com.bitmovin.player.scope.toSecondsDouble
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.SourceStore2

/**
 * Concrete implementation of the @see[LivePlaybackInfo] interface.
 */
internal class DefaultLivePlaybackInfo internal constructor(
    private val store: PlaybackStateStore,
    private val sourceProvider: SourceStore,
    private val exoPlayer: PlayerEngine,
) : LivePlaybackInfo {

    // The live window of the current source together with its source type, or null if there is none
    private val windowAndSourceType: Pair<LiveWindowInformation, SourceType>?
        get() = sourceProvider.currentSource?.let {
            (
                store.requireState<SourceStore2>(it.id)
                    .windowInformation
                    .value as? LiveWindowInformation
                )?.let { liveWindow ->
                liveWindow to it.config.type
            }
        }

    /**
     * The three raw values are combined first and converted to seconds once; 0.0 when no source is
     * active or its window is not live.
     */
    override val liveLatency: Double get() =
        windowAndSourceType?.let { (windowInformation, sourceType) ->
            windowInformation.run {
                (windowStartTime - sessionStartTime - toTimeForSource(0, sourceType))
                    .toSecondsDouble()
            }
        } ?: 0.0

    /**
     * Same as liveLatency without subtracting sessionStartTime, so for one window it exceeds
     * liveLatency by the session start in seconds.
     */
    override val liveEdgeDistance: Double get() = windowAndSourceType?.let { (windowInformation, sourceType) ->
        windowInformation.run { (windowStartTime - toTimeForSource(0, sourceType)).toSecondsDouble() }
    } ?: 0.0

    /**
     * The class holds no subscriptions or resources, so there is nothing to release.
     */
    override fun dispose() {}

    override val currentTime: Double get() {
        val source = sourceProvider.currentSource
        return if (source != null) {
            // A snapshot of the playhead change at the moment of access, not observed over time.
            store.playbackState.playheadChanges.value.let { seekingMode: PlayheadChange ->
                val modelTimeAsLong = when (seekingMode) {
                    // Ongoing seek: the seek origin position is reported, or zero if it is in another source
                    is PlayheadChange.Seek ->
                        if (seekingMode.from.sourceId != source.id) {
                            // A seek origin in another source has no meaning for this source, so
                            // 0.0 is reported.
                            0.0
                        } else {
                            seekingMode.from.position
                        }

                    // Ongoing time shift
                    is PlayheadChange.TimeShift ->
                        seekingMode.from

                    // No ongoing seek: take the current exo position as reference
                    is PlayheadChange.None -> {
                        val windowInfo = store.requireState<SourceStore2>(source.id)
                            .windowInformation
                            .value

                        // Non-live windows are accepted here, as getPositionInWindowSeconds
                        // handles VOD separately; a null window yields null, which becomes 0.0
                        // below.
                        windowInfo?.let {
                            it.getPositionInWindowSeconds(exoPlayer.currentPosition, source.config.type)
                        }
                    }
                }

                modelTimeAsLong ?: 0.0
            }
        } else {
            return 0.0
        }
    }
}
