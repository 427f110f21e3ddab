/*
 * Provides two cast helpers: one wraps a message in a Warning event with code
 * FeatureContextuallyUnsupported, and one runs on a newly connected cast session to mark the
 * store's remote connection as connected and then emit CastStarted with the device's friendly
 * name.
 */
package com.bitmovin.player.core

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.connection.ConnectionState
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.PlayerSettingCommand
import com.google.android.gms.cast.framework.CastSession

internal fun PlayerEventEmitter.emitWarning(message: String) = emit(
    PlayerEvent.Warning(
        code = PlayerWarningCode.FeatureContextuallyUnsupported,
        message = message,
    ),
)

internal fun CastSession.onSessionConnected(
    eventEmitter: PlayerEventEmitter,
    store: PlaybackStateStore,
) {
    // Returns before touching the store or emitter if the session is not connected.
    if (!isConnected) {
        return
    }
    store.dispatch(PlayerSettingCommand.SetRemoteConnection(ConnectionState.Connected))
    eventEmitter.emit(
        PlayerEvent.CastStarted(
            castDevice?.friendlyName,
        ),
    )
}
