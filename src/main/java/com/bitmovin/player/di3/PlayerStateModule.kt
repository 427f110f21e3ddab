/*
 * Both getters, typed as cast control API and remote volume processing service, return null on
 * every call.
 */
package com.bitmovin.player.di3

import com.bitmovin.player.cast.CastControlApi
import com.bitmovin.player.cast.RemoteVolumeProcessingService

class PlayerStateModule {

    fun getPlayerState(): CastControlApi? {
        return null
    }

    fun getPlayerEvents(): RemoteVolumeProcessingService? {
        return null
    }
}
