/*
 * Receives seek notifications with the target time and a user-seek flag.
 */
package com.bitmovin.player.core

internal interface PlaybackTimeListener {
    fun onSeek(time: Double, isUserSeek: Boolean)
}
