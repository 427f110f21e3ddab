/*
 * A position paired with the id of its source.
 */
package com.bitmovin.player.playback

data class PlayheadPosition(
    val sourceId: String,
    val position: Double
)
