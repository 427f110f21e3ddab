/*
 * Drives playback on a connected Cast receiver and mirrors the receiver's reported state into the
 * shared PlaybackStateStore. Play, pause and seek are posted to the main handler and sent to the
 * connected session's remote media client. Speed, time shift and source loading go through
 * castMessagingService. Receiver updates come back as PrivateCastEvent.PlayerState into
 * syncRemotePlayerState, which dispatches store transitions and emits Play/Paused events only when
 * the active status changes. init registers three listeners that dispose removes again, and
 * playbackSpeed is reset to 1.0 on construction, on CastStarted and on dispose.
 */
package com.bitmovin.player.core

import android.os.Handler
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.playlist.ReplayMode
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.cast.CastPlayer2
import com.bitmovin.player.cast.CastSourceLoader
import com.bitmovin.player.cast.getConnectedCastSession
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.event.PrivateCastEvent
import com.bitmovin.player.playback.PlayerState2
import com.bitmovin.player.playback.isActive
import com.bitmovin.player.scope.roundSeconds
import com.bitmovin.player.state.PlaybackAction
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.utils.MediaTimeUtils
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

internal class CastPlayer(
    private val store: PlaybackStateStore,
    private val sourceProvider: SourceStore,
    private val remoteSourceLoader: CastSourceLoader,
    private val castContext: CastContext,
    private val castMessagingService: CastPlayer2,
    private val mainHandler: Handler,
    private val eventEmitter: PlayerEventEmitter,
    private val configService: PlayerEnvironment
): PlaybackService {
    /**
     * Local cache of the speed last set here; getPlaybackSpeed returns it without asking the
     * receiver.
     */
    private var playbackSpeed: Float = 1.0f

    private val playbackStatus: PlayerState2
        get() = store.playbackState.status.value

    /**
     * Last snapshot received from the receiver, replaced whole on each update and compared with
     * the previous one to find edges.
     */
    private var playerState: PlayerState = PlayerState()

    private fun resetPlaybackSpeed() {
        playbackSpeed = 1.0f
    }

    override fun setVolume(volume: Float) { // no-op
    }

    override fun dispose() {
        eventEmitter.off(this::castStarted)
        castContext.removeCastStateListener(castStateListener)
        castMessagingService.unsubscribe(this::syncRemotePlayerState)

        resetPlaybackSpeed()
    }

    override fun getPlaybackSpeed(): Float = playbackSpeed

    override fun isLive(): Boolean = playerState.isLive

    override fun pause() {
        // Posted rather than run inline, so the remote client is used on the main handler's thread
        // and pause returns before the command is sent.
        MediaTimeUtils.postToHandler(mainHandler) { pauseRemote() }
    }

    override fun play() = MediaTimeUtils.postToHandler(mainHandler) { playRemote() }
    override val playlistIndex: Int get() = playerState.droppedFrames

    override fun seek(position: Double) {
        // Seeking is ignored while the last received receiver state reports live content.
        if (isLive()) {
            return
        }
        MediaTimeUtils.postToHandler(mainHandler) { seekRemote(position) }
    }

    override fun setPlaybackSpeed(value: Float) {
        // Zero or negative speeds are dropped, leaving both the cached and the remote speed
        // unchanged.
        if (value <= 0f)
            return

        playbackSpeed = value
        castMessagingService.setPlaybackSpeed(value)
    }

    override fun timeShift(offset: Double) {
        castMessagingService.timeShift(offset)
    }

    override fun setSeekMode(mode: SeekMode) { // no-op
    }

    override fun stopPlayback() {
        val sources = sourceProvider.getSources()
        val mode = configService.playlistOptions.replayMode
        // With LastSource and three sources, startAt is 2; any other mode starts at 0.
        val startAt = when (mode) {
            ReplayMode.LastSource -> sources.lastIndex
            else -> 0
        }

        // Reloads the whole source list on the receiver at startAt from position 0.0, keeping the
        // current speed and preloading.
        remoteSourceLoader.loadPlaylist(
            PlaylistConfig(sources),
            playbackSpeed = getPlaybackSpeed(),
            preload = true,
            startAt,
            0.0,
            true,
        )
    }

    override fun seekInSource(to: PlayerSource, time: Double) {
        castMessagingService.loadSource(to, time)
    }

    override fun seekTo(time: Double, exact: Boolean) = timeShift(time)
    override fun seekRelative(time: Double, exact: Boolean) = seek(time)

    private val castStateListener = object : CastStateListener {
        // Starts at NO_DEVICES_AVAILABLE, so the first report of any other state counts as leaving
        // that state.
        private var lastState: Int = CastState.NO_DEVICES_AVAILABLE

        override fun onCastStateChanged(newState: Int) {
            // Repeated reports of the same state are ignored.
            if (newState == lastState) return

            // Only a move out of or into NO_DEVICES_AVAILABLE emits an event; CONNECTING to
            // CONNECTED, for example, emits nothing.
            when {
                lastState == CastState.NO_DEVICES_AVAILABLE -> eventEmitter.emit(PlayerEvent.CastAvailable())
                newState == CastState.NO_DEVICES_AVAILABLE -> eventEmitter.emit(PlayerEvent.CastAvailable())
                else -> {}
            }

            lastState = newState
        }
    }

    private fun castStarted(event: PlayerEvent.CastStarted) {
        resetPlaybackSpeed()
    }

    private fun syncRemotePlayerState(event: PrivateCastEvent.PlayerState) {
        // Read before any dispatch below, so the emitted events depend on the status this update
        // started from.
        val wasActive = isActive(playbackStatus)
        val previous = playerState
        playerState = event.playerState

        // Only the first matching branch runs per update. For example, previous isPlaying false
        // and new isPlaying true dispatches Play, emits Play if the status was not active, then
        // dispatches Playing.
        when {
            playerState.hasEnded && !previous.hasEnded -> store.dispatch(PlaybackAction.UpdatePlaybackAction(PlayerState2.Finished)) // * -> Finished
            playerState.isPlaying && !previous.isPlaying -> {
                store.dispatch(PlaybackAction.UpdatePlaybackAction(PlayerState2.Play)) // isPaused -> Play
                if (!wasActive) {
                    eventEmitter.emit(PlayerEvent.Play(time=event.playerState.currentTime))
                }
                store.dispatch(PlaybackAction.UpdatePlaybackAction(PlayerState2.Playing)) // Play --> Playing
            }

            playerState.isPaused && !previous.isPaused -> {
                store.dispatch(PlaybackAction.UpdatePlaybackAction(PlayerState2.Paused)) // * --> Paused
                // Pausing from a status that was not active changes the store but emits no events.
                if (wasActive) {
                    eventEmitter.emit(PlayerEvent.Paused(time=event.playerState.currentTime))
                    eventEmitter.emit(PlayerEvent.CastPaused())
                }
            }
        }
    }

    private fun pauseRemote() {
        // Without a connected session or client nothing is sent; the isPaused check avoids
        // re-sending pause.
        val remoteMediaClient = castContext.getConnectedCastSession()?.remoteMediaClient
        if (remoteMediaClient != null && !remoteMediaClient.isPaused) {
            remoteMediaClient.pause()
        }
    }

    private fun playRemote() {
        val remoteMediaClient = castContext.getConnectedCastSession()?.remoteMediaClient
        if (remoteMediaClient != null && !remoteMediaClient.isPlaying) {
            remoteMediaClient.play()
        }
    }

    private fun seekRemote(position: Double) {
        val remoteMediaClient = castContext.getConnectedCastSession()?.remoteMediaClient
        if (remoteMediaClient != null) {
            // Negative positions are clamped to 0.0 before rounding, so -3.2 seeks to 0.
            remoteMediaClient.seek(
                MediaSeekOptions.Builder()
                    .setPosition(position.coerceAtLeast(0.0).roundSeconds())
                    .build(),
            )
        }
    }

    /**
     * Runs after castStateListener is initialised above, so a non-null listener is registered.
     */
    init {
        resetPlaybackSpeed()
        eventEmitter.on(PlayerEvent.CastStarted::class, this::castStarted)
        castMessagingService.subscribeType(PrivateCastEvent.PlayerState::class, this::syncRemotePlayerState)
        castContext.addCastStateListener(castStateListener)
    }
}
