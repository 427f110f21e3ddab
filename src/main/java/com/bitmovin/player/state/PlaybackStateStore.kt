package com.bitmovin.player.state

/**
 * The playback store is a store which always has access to the [PlaybackState] state
 * in context of e.g. a source-level state implementation.
 */
internal interface PlaybackStateStore : PlayerStateHolder {
    /**
     * Access the [PlaybackState] from this store. This state is always present.
     */
    val playbackState: PlaybackState
}
