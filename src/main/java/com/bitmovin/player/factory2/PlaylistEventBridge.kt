/*
 * Keeps the store's active source ID in sync with the player engine's media item transitions and
 * with explicit source-change notifications. It emits a PlaylistTransition event when the active
 * source changes. Both paths read the previous ID from the store before dispatching the new one,
 * so the event pairs the old and the new active source. The engine listener is attached in init
 * and must be detached through dispose.
 */
package com.bitmovin.player.factory2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.exo.getSourceId
import com.bitmovin.player.state.PlaybackAction
import com.bitmovin.player.state.PlaybackStateStore
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

internal class PlaylistEventBridge(
    private val store: PlaybackStateStore,
    private val exoPlayer: PlayerEngine,
    private val eventEmitter: PlayerEventEmitter,
    private val sourceProvider: SourceStore,
) : PlaylistEventListener {

    private val listener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            dispatchSourceChange(
                prevId = store.playbackState.activeSourceId.value,
                currentId = mediaItem?.getSourceId(),
            )
        }
    }

    init {
        exoPlayer.addListener(listener)
    }

    override fun dispose() {
        exoPlayer.removeListener(listener)
    }

    override fun onSourceChanged(old: PlayerSource?, new: PlayerSource?) {
        dispatchSourceChange(prevId = store.playbackState.activeSourceId.value, currentId = new?.id)
    }

    private fun dispatchSourceChange(
        prevId: String?,
        currentId: String?,
    ) {
        // A transition to no item, or to a null source, leaves the state unchanged and emits no
        // event.
        if (currentId == null) {
            return
        }

        store.dispatch(PlaybackAction.SetActiveSourceIdAction(currentId))

        if (prevId != null && prevId != currentId) {
            // If either ID is missing from the source store, no event is emitted, although the new
            // active ID has already been dispatched.
            val prev = sourceProvider.removeSourceById(prevId) ?: return
            val current = sourceProvider.removeSourceById(currentId) ?: return
            eventEmitter.emit(
                PlayerEvent.PlaylistTransition(
                    from = prev,
                    to = current,
                ),
            )
        }
    }
}
