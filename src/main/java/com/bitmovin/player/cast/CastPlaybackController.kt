/*
 * Records the source last inserted into the Cast queue and reports each change to the playlist
 * listener as a previous and new pair, while a CastStopped event clears it and reports the old
 * source with null.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.factory2.PlaylistEventListener

/**
 * Keeps track of the source currently playing on the Cast device and notifies the
 * [PlaylistEventListener] of source changes, including when casting stops.
 */
internal class CastPlaybackController(
    private val eventEmitter: PlayerEventEmitter,
    private val playlistTransitioningService: PlaylistEventListener,
) : CastQueueInserter {

    private var currentSource: PlayerSource? = null

    init {
        eventEmitter.on(PlayerEvent.CastStopped::class, ::onCastStopped)
    }

    override fun insertItem(source: PlayerSource?) {
        // Read the old value before overwriting it so the listener receives both ends of the
        // change.
        val previousSource = currentSource
        currentSource = source
        playlistTransitioningService.onSourceChanged(previousSource, currentSource)
    }

    override fun dispose() {
        // Removes the CastStopped handler registered in init.
        eventEmitter.off(::onCastStopped)
    }

    private fun onCastStopped(event: PlayerEvent.CastStopped) {
        val previousSource = currentSource
        currentSource = null
        playlistTransitioningService.onSourceChanged(previousSource, null)
    }
}
