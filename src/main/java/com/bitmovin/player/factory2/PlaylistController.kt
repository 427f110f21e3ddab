/*
 * Applies playlist edits and seeks against a shared source store, and keeps the source manager,
 * the local playlist manager and, when present, the cast loader in step with each change. Adds and
 * removes pass index checks before they call each of these collaborators in turn. Removing the
 * active source is refused with an IncorrectApiUsage warning. Seeks go to the remote playback
 * service while the cast connection state is Connected and to the local one otherwise, and a seek
 * in an active live source is refused with a warning.
 */
package com.bitmovin.player.factory2

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.cast.CastSourceLoader
import com.bitmovin.player.core.PlaybackService
import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.core.PlaylistManager
import com.bitmovin.player.core.SourceManager
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.diagnostics.warnSeekNotAllowed
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.remote.ConnectionState
import com.bitmovin.player.state.PlaybackStateStore

/**
 * `PlaylistController` is responsible for controlling the playlist aspect of the player.
 * This includes operations related to adding, removing, seeking in the playlist, and managing
 * cast operations.
 */
internal class PlaylistController internal constructor(
    private val store: PlaybackStateStore,
    private val sourceRegistry: SourceManager,
    private val sourceProvider: SourceStore,
    private val eventEmitter: PlayerEventEmitter,
    private val localSourceLoader: PlaylistManager,
    private val remoteSourceLoader: CastSourceLoader?,
    private val localPlaybackService: PlaybackService,
    private val remotePlaybackService: PlaybackService?,
) : PlaylistController2 {
    override val sources: List<PlayerSource>
        get() = sourceProvider.sources

    /**
     * Appends by using the index one past the last, e.g. a size of 3 gives index 3.
     */
    override fun add(source: Source) {
        add(
            source = source,
            index = sources.lastIndex + 1,
        )
    }

    /**
     * Lookup uses equality, and a source that is not in the list is ignored without a warning.
     */
    override fun remove(source: Source) {
        sources
            .indexOf(source)
            .takeIf { it != -1 }
            ?.let { removeSourceAt(source, it) }
    }

    override fun remove(index: Int) {
        // Out-of-range indices are ignored without a warning.
        if (index in 0..sources.lastIndex) {
            removeSourceAt(sources[index], index)
        }
    }

    override fun add(source: Source, index: Int) {
        // The cast throws ClassCastException for any Source that is not a PlayerSource.
        val playerSource = source as PlayerSource

        if (sources.isEmpty()) {
            return
        }

        // index can at most be one larger than the playlist's current size
        val maxIndex = sources.lastIndex + 1
        // With three sources, indices 0 to 3 are accepted, where 3 appends, and any other index is
        // dropped without a warning.
        if (index !in 0..(maxIndex)) {
            return
        }

        sourceRegistry.addSourceAt(playerSource, index)
        localSourceLoader.addSource(playerSource, index)
        remoteSourceLoader?.insertItem(playerSource, index)
    }

    override fun seek(source: Source, position: Double) {
        val playerSource = source as PlayerSource
        if (source.isActive && playerSource.isLive) {
            warnSeekNotAllowed(eventEmitter)
            return
        }

        // When the cast is connected but no remote service was supplied, the safe call drops the
        // seek.
        val isCastSessionAvailable = store.castState.connectionState.value == ConnectionState.Connected
        if (isCastSessionAvailable) {
            remotePlaybackService?.seekInSource(source = playerSource, timeInSeconds = position)
        } else {
            localPlaybackService.seekInSource(source = playerSource, timeInSeconds = position)
        }
    }

    private fun removeSourceAt(source: Source, index: Int) {
        if (source.isActive) {
            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.IncorrectApiUsage,
                    "The current active source must not be removed.",
                ),
            )
            return
        }

        val playerSource = source as PlayerSource
        sourceRegistry.addSource(playerSource)
        localSourceLoader.removeSource(playerSource, index)
        remoteSourceLoader?.removeItem(source)
    }
}
