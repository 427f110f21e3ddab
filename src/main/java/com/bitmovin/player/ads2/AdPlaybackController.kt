/*
 * Contract for a player that loads ad items and controls their playback.
 */
package com.bitmovin.player.ads2

internal interface AdPlaybackController {
    fun loadAd(adItem: AdItemController)
    fun isAd(): Boolean
    fun pause()
    fun play()
    fun release()
    fun skip()
}
