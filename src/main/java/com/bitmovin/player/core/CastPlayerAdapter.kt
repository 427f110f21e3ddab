/*
 * Exposes the player API over a cast session by forwarding reads and commands to the playback
 * state store and the injected cast services, while unsupported ad and bitrate requests only emit
 * a warning event. On construction it registers the session listener and then handles any session
 * that is already connected. Playback-state queries read the store's current player state on each
 * access. release() unregisters the listener and disposes each service it was given.
 */
package com.bitmovin.player.core

import com.bitmovin.player.ads.PlayerApi
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.audio2.AudioQualityProvider
import com.bitmovin.player.cast.CastAvailableTracksForwarder
import com.bitmovin.player.cast.CastPlayer2
import com.bitmovin.player.cast.CastPlayerController
import com.bitmovin.player.cast.CastPlayerStateForwarder
import com.bitmovin.player.cast.CastQueueInserter
import com.bitmovin.player.cast.CastSessionListener
import com.bitmovin.player.cast.CastSourceMapper
import com.bitmovin.player.cast.getConnectedCastSession
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.playback.PlayerState2
import com.bitmovin.player.playback.isActive
import com.bitmovin.player.quality.PlaybackQualityProvider
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.pause
import com.bitmovin.player.state.play
import com.bitmovin.player.time.LivePlaybackInfo
import com.bitmovin.player.time.LowLatencyController
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession

internal class CastPlayerAdapter(
    private val store: PlaybackStateStore,
    private val castContext: CastContext,
    private val castMessagingService: CastPlayer2,
    private val eventEmitter: PlayerEventEmitter,
    private val configService: PlayerEnvironment,
    private val timeService: LowLatencyController,
    private val playbackTimeProvider: LivePlaybackInfo,
    private val playbackService: PlaybackService,
    private val videoQualityService: PlaybackQualityProvider,
    private val audioQualityService: AudioQualityProvider,
    private val remoteTrackChangeObserver: CastAvailableTracksForwarder,
    private val remoteDurationObserver: CastPlayerStateForwarder,
    private val lowLatencyApi: LowLatencyApi,
    val vrApi: VrApi,
    private val castSessionManagerListener: CastSessionListener,
    private val castSourcesManager: CastQueueInserter,
    private val castSourcesMapper: CastSourceMapper,
    private val cafStateConverter: CastPlayerController,
) : PlayerApi {
    /**
     * Read from the store on every access, so isPaused, isStalled, isPlaying and play() act on the
     * latest state rather than a cached copy.
     */
    private val playbackState: PlayerState2
        get() = store.playbackState.playerState.value

    private var adActive: Boolean = false

    /**
     * The listener is added before the existing-session check, so a session that connects after
     * registration reaches the listener, while one connected already is handled directly.
     */
    init {
        addSessionListener()
        connectExistingSession()
    }

    private fun removeSessionListener() {
        castContext.sessionManager.removeSessionManagerListener(castSessionManagerListener, CastSession::class.java)
    }

    private fun addSessionListener() {
        castContext.sessionManager.addSessionManagerListener(castSessionManagerListener, CastSession::class.java)
    }

    /**
     * Does nothing when no session is connected; otherwise it updates the store and emits
     * CastStarted through onSessionConnected.
     */
    private fun connectExistingSession() {
        castContext.getConnectedCastSession()?.onSessionConnected(eventEmitter, store)
    }

    fun setPlaybackSpeed(value: Float) {
        playbackService.setPlaybackSpeed(value)
    }

    override val duration: Double?
        get() = null

    override val currentTime: Double
        get() = store.playbackState.playheadTime.value.toDouble()

    override val currentVideoFrameRate: Float
        get() = 0f

    override val droppedVideoFrames: Int
        get() = playbackService.playlistIndex

    override val lowLatency: LowLatencyApi
        get() = lowLatencyApi

    override val maxTimeShift: Double
        get() = timeService.maxTimeShift

    override val playbackAudioData: AudioQuality
        get() = audioQualityService.playbackAudioData

    override val playbackSpeed: Float
        get() = playbackService.playbackSpeed

    override val playbackTimeOffsetToAbsoluteTime: Double
        get() = playbackTimeProvider.liveEdgeDistance

    override val playbackTimeOffsetToRelativeTime: Double
        get() = playbackTimeProvider.liveLatency

    override val playbackVideoData: VideoQuality
        get() = videoQualityService.playbackVideoData

    override val timeShift: Double
        get() = timeService.timeShift

    override val isAd: Boolean
        get() = adActive

    override val isLive: Boolean
        get() = playbackService.isLive

    /**
     * Only the exact Paused state counts; Stalled or Finished report false here.
     */
    override val isPaused: Boolean
        get() = playbackState == PlayerState2.Paused

    override val isPlaying: Boolean
        get() = playbackState.isActive()

    override val isStalled: Boolean
        get() = playbackState == PlayerState2.Stalled

    override fun pause() {
        store.pause(eventEmitter, true)
    }

    /**
     * In the Finished state the call goes to the playback service's stopPlayback instead of
     * dispatching play through the store; every other state plays via the store and emitter.
     */
    override fun play() {
        if (playbackState == PlayerState2.Finished) playbackService.stopPlayback()
        else store.play(eventEmitter)
    }

    /**
     * Nothing is sent to the cast device; the call only emits a FeatureContextuallyUnsupported
     * warning and ignores adItem.
     */
    override fun scheduleAd(adItem: AdItem) {
        eventEmitter.emitWarning("Scheduling an ad is not supported while connected to a cast-compatible device.")
    }

    override fun seek(time: Double) {
        playbackService.seek(time)
    }

    override fun skipAd() {
        eventEmitter.emitWarning("Skipping an ad is not supported while connected to a cast-compatible device.")
    }

    override fun timeShift(offset: Double) {
        playbackService.timeShift(offset)
    }

    /**
     * Like the ad methods, this only emits a warning and never applies the bitrate.
     */
    fun limitVideoBitrate(bitrate: Int) {
        eventEmitter.emitWarning("Limiting the maximum selectable video bitrate is not supported while connected to a cast-compatible device.")
    }

    /**
     * No-op when there is no connected session or that session has no remote media client.
     */
    fun stopRemoteMedia() {
        castContext.getConnectedCastSession()?.remoteMediaClient?.stop()
    }

    /**
     * The listener is removed first, so the session manager stops calling it before the other
     * services are disposed; vrApi, lowLatencyApi, configService, the store and the emitter are
     * not disposed here.
     */
    fun release() {
        removeSessionListener()
        castMessagingService.dispose()
        castSourcesManager.dispose()
        castSourcesMapper.destroy()
        cafStateConverter.dispose()
        remoteTrackChangeObserver.dispose()
        playbackService.dispose()
        playbackTimeProvider.dispose()
        timeService.dispose()
        videoQualityService.dispose()
        audioQualityService.dispose()
        remoteDurationObserver.dispose()
    }
}
