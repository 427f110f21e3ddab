/*
 * Turns the player engine's listener callbacks into PlaybackStateStore status transitions and
 * Play, Paused and Ready events. init registers the listener and applies the engine's current
 * playWhenReady and playback state at once, so the store starts in step. Callbacks are ignored
 * after dispose or while the store's connection is active. handlePlayWhenReady handles play/pause
 * intent and handlePlaybackState handles readiness, buffering and end. Both read the active status
 * before dispatching, so events fire only when activity changes.
 */
package com.bitmovin.player.core

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.connection.isConnectionActive
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.playback.PlayerState2
import com.bitmovin.player.playback.PlayheadChange
import com.bitmovin.player.playback.isActive
import com.bitmovin.player.state.PlaybackAction
import com.bitmovin.player.state.PlaybackStateStore
import com.google.android.exoplayer2.Player

/**
 * Event emitter/player state syncing.
 */
internal class PlayerStateSync(
    private val store: PlaybackStateStore,
    private val eventEmitter: PlayerEventEmitter,
    private val exoPlayer: PlayerEngine,
) : Disposable {
    private val playerState: PlayerState2
        get() = store.playbackState.status.value

    private val sourceState: PlayheadChange
        get() = store.playbackState.playheadChange.value

    /**
     * Ready is emitted at most once per instance, on the first STATE_READY.
     */
    private var readyEmitted = false
    /**
     * Checked by the listener, so a callback arriving after dispose does nothing.
     */
    private var disposed: Boolean = false

    private val positionSeconds get() = store.playbackState.playheadPosition.value

    private fun handlePlayWhenReady(playWhenReady: Boolean, playbackState: Int) {
        val wasActive = isActive(playerState)
        when (playWhenReady) {
            true -> {
                store.dispatch(PlaybackAction.UpdatePlaybackAction(PlayerState2.Play)) // Pause -> Play

                if (!wasActive) {
                    eventEmitter.emit(PlayerEvent.Play(time = positionSeconds))
                }

                // If the engine is still buffering, the status stays at Play until
                // handlePlaybackState sees STATE_READY with an active status.
                if (playbackState == Player.STATE_READY) {
                    store.dispatch(PlaybackAction.UpdatePlaybackAction(PlayerState2.Playing))
                }
            }
            false -> {
                store.dispatch(PlaybackAction.UpdatePlaybackAction(PlayerState2.Paused))

                if (wasActive) {
                    eventEmitter.emit(PlayerEvent.Paused(time = positionSeconds))
                }
            }
        }
    }

    private fun handlePlaybackState(playbackState: Int) {
        val wasActive = isActive(playerState)
        when (playbackState) {
            Player.STATE_READY -> {
                if (!readyEmitted) {
                    readyEmitted = true
                    eventEmitter.emit(PlayerEvent.Ready())
                }

                // A paused player reaching READY stays Paused; one already in Play moves to
                // Playing.
                if (wasActive) {
                    store.dispatch(PlaybackAction.UpdatePlaybackAction(PlayerState2.Playing))
                }
            }
            // Buffering after a seek or time shift that is not internal in origin leaves the
            // status unchanged.
            Player.STATE_BUFFERING -> if (sourceState.isInternal() && wasActive) {
                store.dispatch(PlaybackAction.UpdatePlaybackAction(PlayerState2.Stalled)) // Playing -> Stalled
            }
            Player.STATE_ENDED -> {
                // STATE_IDLE falls through with no change.
                store.dispatch(PlaybackAction.UpdatePlaybackAction(PlayerState2.Finished)) // * -> Finished
            }
        }
    }

    private val playerListener = object: Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (disposed || isConnectionActive(store.connectionState.connection.value)) return

            // On READY, if handling left the playhead change as it was, it is reset to None, so a
            // recorded seek or time shift no longer affects the buffering check.
            val previousState = sourceState
            handlePlaybackState(playbackState)

            if (playbackState == Player.STATE_READY && sourceState == previousState) {
                store.dispatch(PlaybackAction.SetPlayheadModeAction(PlayheadChange.None))
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, playbackState: Int) {
            if (disposed || isConnectionActive(store.connectionState.connection.value)) return

            // In STATE_IDLE, play/pause intent is not applied, but handlePlaybackState still runs
            // with the engine's current state rather than the passed one.
            if (playbackState != Player.STATE_IDLE) {
                handlePlayWhenReady(playWhenReady, exoPlayer.playbackState)
            }
            handlePlaybackState(exoPlayer.playbackState)
        }
    }

    override fun dispose() {
        // Set before removing the listener, so a callback that is already in flight is also
        // ignored.
        disposed = true
        exoPlayer.removeListener(playerListener)
    }

    init {
        exoPlayer.addListener(playerListener)
        // Listener added first, then the current state applied, so the store matches the engine
        // from construction.
        handlePlayWhenReady(exoPlayer.playWhenReady, exoPlayer.playbackState)
        handlePlaybackState(exoPlayer.playbackState)
    }
}
