/*
 * Keeps the store's duration in step with the cast receiver: each PlayerState message is turned
 * into a SetDuration action tagged with the store's current state name. The listener is attached
 * on construction and removed only by dispose.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.core.Disposable
import com.bitmovin.player.event.PrivateCastEvent
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.PlayerAction

internal class CastPlayerStateForwarder internal constructor(
    private val store: PlaybackStateStore,
    private val castMessagingService: CastPlayer2
) : Disposable {

    private val playerStateCallback: (PrivateCastEvent.PlayerState) -> Unit = {
        store.dispatch(
            PlayerAction.SetDuration(
                this.store.playbackState.stateName.value,
                it.playerState.duration
            )
        )
    }

    init {
        castMessagingService.addListener(
            PrivateCastEvent.PlayerState::class,
            playerStateCallback
        )
    }

    override fun dispose() {
        castMessagingService.removeListener(playerStateCallback)
    }
}
