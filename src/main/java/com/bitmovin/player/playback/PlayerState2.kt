/*
 * Six playback states; Play, Stalled and Playing count as active.
 */
package com.bitmovin.player.playback

enum class PlayerState2 {
    Initial,
    Paused,
    Play,
    Stalled,
    Playing,
    Finished
}
