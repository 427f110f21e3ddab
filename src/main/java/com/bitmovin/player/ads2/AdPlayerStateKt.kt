/*
 * Returns true only for the ERROR and DESTROYED states.
 */
package com.bitmovin.player.ads2

internal fun AdPlayerState.isErrorOrDestroyed(): Boolean {
    return (this == AdPlayerState.ERROR) || (this == AdPlayerState.DESTROYED)
}
