package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.core.Disposable

/**
 * Contract for the ad playback backend. It offers read-only playback status and timing, scheduling
 * of ad items, and controls for skipping, volume and play or pause.
 */
internal interface AdvertisingService : Disposable {

    val isPlaying: Boolean
    val isPaused: Boolean
    val isAd: Boolean
    val currentTime: Double
    val duration: Double

    fun scheduleAd(adItem: AdItem)
    fun skipAd()
    fun mute()
    fun unmute()
    fun setVolume(level: Int)
    fun play()
    fun pause()
}
