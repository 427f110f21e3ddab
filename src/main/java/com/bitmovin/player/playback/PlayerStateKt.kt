/*
 * True only for Play, Playing and Stalled, false otherwise.
 */
package com.bitmovin.player.playback

internal val PlayerState2.isActive: Boolean
    get() = listOf(PlayerState2.Play, PlayerState2.Playing, PlayerState2.Stalled).contains(this)
