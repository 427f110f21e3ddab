/*
 * Registers a playback state in a wrapped store when constructed.
 */
package com.bitmovin.player.state

internal class PlaybackStoreImpl(private val store: PlayerStateHolder, playbackState: PlaybackState) :
    PlaybackStateStore, PlayerStateHolder by store {

    init {
        // Register the playback state.
        addState(playbackState)
    }

    /**
     * Looked up on every access, keyed by class and a null id.
     */
    override val playbackState: PlaybackState get() = store.requireState(PlaybackState::class, null)
}
