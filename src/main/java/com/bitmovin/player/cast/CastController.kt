/*
 * Routes cast start and stop requests to the BitmovinCastManager singleton on the main handler,
 * and reads cast availability and connection state straight from that singleton.
 */
package com.bitmovin.player.cast

import android.os.Handler
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.casting.BitmovinCastManager
import com.bitmovin.player.events.PlayerEventEmitter

internal class CastController(
    private val mainHandler: Handler,
    private val eventEmitter: PlayerEventEmitter,
) : CastControlApi {
    /**
     * Posting defers the dialog to the main thread, so CastStart is emitted after castVideo
     * returns, and only when showDialog returns true.
     */
    override fun castVideo() {
        mainHandler.post {
            if (BitmovinCastManager.getInstance().showDialog()) {
                eventEmitter.emit(PlayerEvent.CastStart())
            }
        }
    }

    override fun castStop() {
        mainHandler.post { BitmovinCastManager.getInstance().showDialog() }
    }

    override val isCastAvailable: Boolean
        get() = BitmovinCastManager.getInstance().isCastAvailable

    override val isCasting: Boolean
        get() = BitmovinCastManager.getInstance().isConnected

    override val isConnecting: Boolean
        get() = BitmovinCastManager.getInstance().isConnecting
}
