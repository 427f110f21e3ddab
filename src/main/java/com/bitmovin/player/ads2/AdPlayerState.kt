/*
 * Loading lifecycle states of an ad item controller, including error and destroyed.
 */
package com.bitmovin.player.ads2

internal enum class AdPlayerState {
    NOT_LOADED,
    LOADING,
    LOADED,
    ERROR,
    DESTROYED,
}
