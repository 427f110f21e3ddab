package com.bitmovin.player.cast

import com.bitmovin.player.api.casting.RemoteControlApi

/**
 * Internal api for Chromecast related media control.
 */
internal interface CastControlApi : RemoteControlApi {
    /**
     * Returns whether a session is currently connecting.
     */
    val isConnecting: Boolean
}
