/*
 * Lets a StateComponent expose a PlayerStore2 holding player setting states.
 */
package com.bitmovin.player.state

interface PlayerStateHolder : StateComponent {
    val playerState: PlayerStore2
}
