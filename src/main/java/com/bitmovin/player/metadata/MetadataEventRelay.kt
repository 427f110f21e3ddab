/*
 * Relays ExoPlayer metadata to source-level and player-level event emitters. The three-argument
 * onMetadata finds the source from the timeline window and adjusts the start time for non-VOD
 * windows. It caches that time per Metadata in startTimes and emits a source event. The
 * one-argument onMetadata then reuses that cached time, or falls back to the current playhead, for
 * the player event. Player events are launched in a scope from createMainScope, which dispose
 * cancels.
 */
package com.bitmovin.player.metadata

import com.bitmovin.player.core.Disposable
import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.exo.getSourceId
import com.bitmovin.player.metadata2.MetadataListener
import com.bitmovin.player.metadata2.toPlayerEvent
import com.bitmovin.player.metadata2.toSourceEvent
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.SourceStore2
import com.bitmovin.player.time.isVod
import com.bitmovin.player.time.toTimestampForSource
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.Metadata
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class MetadataEventRelay(
    scopeProvider: CoroutineScopeProvider,
    private val store: PlaybackStateStore,
    private val sourceProvider: SourceStore,
    private val eventEmitter: PlayerEventEmitter,
    private val exoPlayer: PlayerEngine,
) : MetadataListener,
    Player.Listener,
    Disposable {
    private val scope = scopeProvider.createMainScope()
    /**
     * Adjusted start time of each Metadata, written by the source-level onMetadata and read by
     * currentPositionFor; entries stay until clearStartTimes is called.
     */
    private val startTimes = mutableMapOf<Metadata, Double>()

    override fun dispose() {
        scope.cancel()
    }

    fun clearStartTimes() {
        startTimes.clear()
    }

    override fun onMetadata(exoMetadata: Metadata) {
        if (exoMetadata.d() == 0) return

        // toPlayerEvent may return null, in which case nothing is launched.
        exoMetadata
            .toPlayerEvent(currentPositionFor(exoMetadata))
            ?.let { scope.launch { eventEmitter.emit(it) } }
    }

    override fun onMetadata(metadata: Metadata, startTime: Double, windowIndex: Int?) {
        // Without a window index no source can be resolved, so the metadata is dropped.
        if (metadata.d() == 0 || windowIndex == null) return

        val window = exoPlayer.currentTimeline.getWindow(windowIndex, Timeline.Window())
        val source = sourceProvider.getSourceById(window.mediaItem.getSourceId())

        // Falls back to the raw startTime while the source has no window information yet.
        val time = adjustStartTime(startTime, source) ?: startTime
        // Cached so the player-level overload reports this same time for an equal Metadata.
        startTimes[metadata] = time

        // Emitted directly on the source's own event bus, unlike the launched player event.
        metadata.toSourceEvent(time)?.let { source.eventBus.emit(it) }
    }

    /**
     * Example: a Metadata cached at 12.5 yields 12.5, while one never cached yields the current
     * playhead position.
     */
    private fun currentPositionFor(metadata: Metadata): Double =
        startTimes[metadata] ?: store.playbackState.playheadPosition.value

    private fun adjustStartTime(startTime: Double, source: PlayerSource): Double? {
        val sourceStore = store.getState(SourceStore2::class, source.id) as SourceStore2
        val sourceWindowInfo = sourceStore.windowInformation.value ?: return null
        return sourceWindowInfo.run {
            // VOD windows keep the start time as is; others are converted by toTimestampForSource
            // using the source's config type.
            if (isVod) startTime else toTimestampForSource(startTime, source.config.type)
        }
    }
}
