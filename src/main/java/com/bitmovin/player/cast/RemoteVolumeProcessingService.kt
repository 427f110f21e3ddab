package com.bitmovin.player.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.playerstate.ConnectionState
import com.bitmovin.player.playerstate.Volume
import com.bitmovin.player.state.PlayerSettingCommand
import com.bitmovin.player.state.PlayerStateHolder
import com.bitmovin.player.util.ScopeProvider
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import java.io.IOException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Keeps the remote session's volume and mute state in sync with the player's local volume state.
 *
 * Responsibilities
 * * Observe store.player.volume and apply changes to the active Cast session.
 * * Reflect remote-initiated volume/mute changes back into the store and dispatch corresponding events.
 * * Emit local Muted/Unmuted events when remote mute state transitions are detected.
 */
internal class RemoteVolumeProcessingService(
    scopeProvider: ScopeProvider,
    private val store: PlayerStateHolder,
    private val eventEmitter: PlayerEventEmitter,
    private val castContext: CastContext,
) : Disposable {

    /**
     * Cancelling this scope in dispose stops both the connection and the volume collectors.
     */
    private val scope = scopeProvider.createMainScope()

    // The most recently applied local volume snapshot.
    private var lastVolume: Volume? = null
    private var muted = false

    /**
     * Cast calls this when the remote volume or mute state changes, including changes made on the
     * receiver side.
     */
    private val castListener = object : Cast.Listener() {
        override fun onVolumeChanged() {
            syncRemoteState()
        }
    }

    init {
        // Runs on every transition to Connected, attaching the listener and syncing at once so a
        // remote state set before connecting is picked up.
        store.player.connectionState.filter { it == ConnectionState.Connected }.onEach {
            castContext.getConnectedCastSession()?.addCastListener(castListener)
            syncRemoteState()
        }.launchIn(scope)

        // Apply local volume changes to the remote when they occur locally
        store.player.volume.onEach(::processVolumeChange).launchIn(scope)
    }

    private fun syncRemoteState() {
        // Without a connected session, remote changes are ignored.
        val session = castContext.getConnectedCastSession() ?: return

        // Update the underlying player volume when the remote side reports a change or when the player state differs
        val volume = store.player.volume.value
        dispatchVolumeIfChanged(session, volume)
        dispatchMuteEvent(session, volume)
    }

    override fun dispose() {
        scope.cancel()

        // Only the session connected at dispose time loses the listener; with none, nothing is
        // removed.
        castContext.getConnectedCastSession()?.removeCastListener(castListener)
    }

    private fun processVolumeChange(volume: Volume) {
        val session = castContext.getConnectedCastSession() ?: return

        // Compared in whole percent, so a remote value that rounds to the local level is not sent
        // again; level 50 is sent as 0.5.
        if (session.getVolumePercent() != volume.level) {
            // A failed send is swallowed, leaving the remote unchanged and the collector running.
            try {
                // The setVolume method accepts a value between 0 and 1
                session.setVolume(volume.level.toDouble() / 100)
            } catch (e: IOException) { /* noop */
            }
        }

        if (session.isMute != volume.muted) {
            try {
                session.setMute(volume.muted)
            } catch (e: IOException) { /* noop */
            }
        }

        lastVolume = volume
    }

    private fun dispatchVolumeIfChanged(session: CastSession, volume: Volume) {
        // Example: remote 0.424 rounds to 42; if the store already holds 42, nothing is
        // dispatched.
        if (volume.level != session.getVolumePercent()) {
            store.dispatch(PlayerSettingCommand.SetRemoteVolume(session.getVolumePercent()))
        }
    }

    private fun dispatchMuteEvent(session: CastSession, volume: Volume) {
        // Starts false, so a session that is already muted on the first sync emits Muted once.
        val previouslyMuted = muted
        muted = session.isMute

        // Apply local muted state when user has initiated a change from the remote
        if (volume.muted != session.isMute) {
            if (session.isMute) {
                store.dispatch(PlayerSettingCommand.PauseCommand)
            } else {
                store.dispatch(PlayerSettingCommand.StartCommand)
            }
        }

        // Dispatch muted/unmuted event when the remote mute state changes (even when the player state is out of sync)
        if (muted != previouslyMuted) {
            if (muted) eventEmitter.emit(PlayerEvent.Muted())
            else eventEmitter.emit(PlayerEvent.Unmuted())
        }
    }
}
