/*
 * Translates cast framework session callbacks into store connection state and player events.
 * Starting and ending move the connection to Connecting and Disconnecting and emit
 * CastWaitingForDevice or the stateless stop event. A finished session moves to Disconnected and
 * emits CastStopped. The start and resume failure callbacks report a warning for nonzero codes and
 * leave connection state unchanged.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.core.onSessionConnected
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.events.StatelessEvent
import com.bitmovin.player.remote.ConnectionState
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.PlayerSettingCommand
import com.google.android.gms.cast.framework.CastSession

internal class CastSessionListener(private val store: PlaybackStateStore, private val eventEmitter: PlayerEventEmitter) : BaseCastSessionListener() {


    override fun onSessionEnding(castSession: CastSession) {
        store.dispatch(PlayerSettingCommand.SetRemoteConnection(ConnectionState.Disconnecting))
        eventEmitter.emit(StatelessEvent.StatelessEventInstance)
    }

    override fun onSessionStarting(castSession: CastSession) {
        store.dispatch(PlayerSettingCommand.SetRemoteConnection(ConnectionState.Connecting))
        // The payload carries 0.0 and the device's friendly name, which is null when the session
        // has no device.
        eventEmitter.emit(PlayerEvent.CastWaitingForDevice(CastPayload(0.0, castSession.castDevice?.friendlyName)))
    }

    override fun onSessionStartFailed(castSession: CastSession, errorCode: Int) {

        // Zero is the cast success code, so only nonzero codes become warnings.
        if (errorCode != 0) {
            CastErrorReporter.reportError(eventEmitter, errorCode)
        }
    }

    override fun onSessionEnded(castSession: CastSession, errorCode: Int) {

        if (errorCode != 0) {
            CastErrorReporter.reportError(eventEmitter, errorCode)
        }
        // The connection state becomes Disconnected whatever the code, after any error has been
        // reported.
        store.dispatch(PlayerSettingCommand.SetRemoteConnection(ConnectionState.Disconnected))
        eventEmitter.emit(PlayerEvent.CastStopped())
    }

    override fun onSessionStarted(castSession: CastSession, sessionId: String) {

        onSessionConnected(castSession, eventEmitter, store)
    }

    override fun onSessionResumeFailed(castSession: CastSession, errorCode: Int) {

        if (errorCode != 0) {
            CastErrorReporter.reportError(eventEmitter, errorCode)
        }
    }
}
