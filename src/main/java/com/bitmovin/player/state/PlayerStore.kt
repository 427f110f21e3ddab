/*
 * Registers a player state in a wrapped store, then reads it back by class and a null id.
 */
package com.bitmovin.player.state

internal class PlayerStore(private val store: Store, playerState: PlayerState) :
    PlayerStateHolder, Store by store {

    init {
        addState(playerState)
    }

    override val playerState: PlayerState get() = store.requireState(PlayerState::class, null)
}
