package com.bitmovin.player.offline3

/**
 * Marks a pause or resume request not yet confirmed by a callback.
 */
internal enum class PauseState {

    /**
     * No state change.
     */
    None,

    /**
     * Paused, just before switching to normal pause state.
     */
    Paused,

    /**
     * Resumed, just before switching to normal resume state.
     */
    Resumed
}
