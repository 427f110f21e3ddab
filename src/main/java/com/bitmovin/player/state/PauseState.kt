/*
 * Tracks pausing in three states, with None distinct from both Paused and Resumed.
 */
package com.bitmovin.player.state

internal enum class PauseState {
    None,
    Paused,
    Resumed
}
