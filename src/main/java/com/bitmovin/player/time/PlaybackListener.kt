/*
 * Callback receiving a source's playback time along with a quality flag.
 */
package com.bitmovin.player.time

import com.bitmovin.player.core.PlayerSource

internal interface PlaybackListener {
    fun onUpdate(source: PlayerSource, time: Double, isVideoTimeHighQuality: Boolean)
}
