/*
 * Both getters, typed as advertising service and ad volume controller, always return null, so
 * consumers must accept absent values.
 */
package com.bitmovin.player.di3

import com.bitmovin.player.ads2.AdVolumeController
import com.bitmovin.player.ads2.AdvertisingService

class PlaybackStateModule {

    fun getPlaybackSession(): AdvertisingService? {
        return null
    }

    fun getPlaybackSettings(): AdVolumeController? {
        return null
    }
}
