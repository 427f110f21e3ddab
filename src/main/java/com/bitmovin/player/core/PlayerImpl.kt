/*
 * Implements the PlayerApi facade, sending each call to the advertising service while an ad is
 * active and otherwise to the content path of state store, playback service and event emitter.
 * Content state is read from the store on each access rather than cached. Without an advertising
 * service, ad checks report false and ad commands emit a warning. Construction copies settings
 * from the config, and release disposes most injected services.
 */
package com.bitmovin.player.core

import com.bitmovin.player.ads.PlayerApi
import com.bitmovin.player.ads2.AdVolumeController
import com.bitmovin.player.ads2.AdvertisingService
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.audio2.AudioQualityProvider
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.state.PlaybackState
import com.bitmovin.player.playback.isActive
import com.bitmovin.player.quality.FrameRateProvider
import com.bitmovin.player.quality.PlaybackQualityProvider
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.pause
import com.bitmovin.player.state.play
import com.bitmovin.player.subtitle2.SubtitleDefaults
import com.bitmovin.player.time.LivePlaybackInfo
import com.bitmovin.player.time.LowLatencyController
import com.bitmovin.player.time.TimeChangedEventEmittingService
import com.bitmovin.player.trackselection.BitmovinTrackSelector
import com.bitmovin.player.vr.VrComponent
import p6.s0_2

internal class PlayerImpl(
    private val store: PlaybackStateStore,
    private val eventEmitter: PlayerEventEmitter,
    private val configService: PlayerEnvironment,
    private val timeService: LowLatencyController,
    private val playbackTimeProvider: LivePlaybackInfo,
    private val timeChangedEventEmittingService: TimeChangedEventEmittingService,
    private val playbackService: PlaybackService,
    private val subtitleService: SubtitleDefaults,
    private val videoQualityService: PlaybackQualityProvider,
    private val audioQualityService: AudioQualityProvider,
    private val advertisingService: AdvertisingService?,
    private val advertisingVolumeProcessingService: AdVolumeController?,
    private val frameRateService: FrameRateProvider,
    private val lowLatencyApi: LowLatencyApi,
    private val vrService: VrComponent,
    private val vrApi: VrApi,
    private val trackSelector: BitmovinTrackSelector,
    private val exoPlayer: PlayerEngine,
) : PlayerApi {
    private val playbackState: PlaybackState
        get() = store.playbackState.playerState.value
    private val isAdPaused get() = advertisingService?.isPaused ?: false
    private val isAdPlaying get() = advertisingService?.isPlaying ?: false
    private val isPlaybackPaused get() = playbackState == PlaybackState.Paused
    private val isPlaybackPlaying get() = playbackState.isActive()

    /**
     * Runs once at construction, so later changes to the config's seek mode or language
     * normalization tweak are not picked up here.
     */
    init {
        playbackService.seekMode = configService.playerConfig.playbackConfig.seekMode
        s0_2.l = configService.playerConfig.tweaksConfig.languagePropertyNormalization
    }

    private fun pauseAd() {
        advertisingService?.pause()
    }

    private fun pausePlayback() {
        store.pause(eventEmitter, false)
    }

    private fun playAd() {
        advertisingService?.play()
    }

    /**
     * A finished stream is handled with stopPlayback instead of play, so calling play after the
     * end goes through the playback service rather than the store.
     */
    private fun resumePlayback() {
        if (playbackState == PlaybackState.Finished) {
            playbackService.stopPlayback()
        } else {
            store.play(eventEmitter)
        }
    }

    fun setPlaybackSpeed(value: Float) {
        playbackService.playbackSpeed = value
    }

    override val currentVideoFrameRate
        get() = frameRateService.currentVideoFrameRate

    override val droppedVideoFrames get() = playbackService.droppedFrames

    override val lowLatency: LowLatencyApi get() = lowLatencyApi

    override val maxTimeShift get() = timeService.maxTimeShift

    override val playbackVideoData get() = store.playbackState.videoQuality.value
    override val playbackAudioData get() = audioQualityService.playbackAudioData
    override val playbackSpeed get() = playbackService.playbackSpeed
    override fun isAd() = advertisingService?.isAd ?: false
    override fun isLive() = playbackService.isLive()
    /**
     * While an ad is active, paused and playing reflect the ad's state; otherwise they come from
     * the content playback state, where playing means any state isActive accepts.
     */
    override fun isPaused() = if (isAd()) isAdPaused else isPlaybackPaused
    override fun isPlaying() = if (isAd()) isAdPlaying else isPlaybackPlaying
    override fun isStalled() = playbackState == PlaybackState.Stalled
    override fun getPlaybackTimeOffsetToAbsoluteTime() = playbackTimeProvider.liveEdgeDistance
    override fun getPlaybackTimeOffsetToRelativeTime() = playbackTimeProvider.liveLatency
    override fun getTimeShift() = timeService.timeShift

    fun getVrApi() = vrApi

    /**
     * During an ad this reports ad time, falling back to 0.0 if there is no advertising service;
     * otherwise it reports the store's current content time.
     */
    override fun getCurrentTime(): Double = if (isAd()) advertisingService?.currentTime ?: 0.0 else store.playbackState.currentTime.value

    /**
     * Gives the ad duration only while an ad plays and null otherwise, including when there is no
     * advertising service; content duration is never returned here.
     */
    override fun getDuration(): Double? = advertisingService?.run {
        duration.takeIf { isAd() }
    }

    override fun pause() {
        if (isAd()) pauseAd() else pausePlayback()
    }

    override fun play() {
        if (isAd()) playAd() else resumePlayback()
    }

    /**
     * Stops the engine, rewinds to position 0 and prepares it again, leaving it ready to start
     * from the beginning.
     */
    fun stopAndReset() {
        exoPlayer.stop()
        exoPlayer.seekTo(0)
        exoPlayer.prepare2()
    }

    /**
     * When advertisingService is null the elvis branch emits a FeatureContextuallyUnsupported
     * warning instead of throwing.
     */
    override fun scheduleAd(adItem: AdItem) {
        advertisingService?.scheduleAd(adItem) ?: WarningEmitter.emitWarning(
            eventEmitter,
            "Scheduling an ad is not supported as the interactive media ads SDK dependency is not available.",
        )
    }

    /**
     * Seeks requested during an ad are dropped silently, with no warning.
     */
    override fun seek(time: Double) {
        if (!isAd()) {
            playbackService.seek(time)
        }
    }

    /**
     * Same fallback as scheduleAd: no advertising service means a warning event, not an error.
     */
    override fun skipAd() {
        advertisingService?.skipAd() ?: WarningEmitter.emitWarning(
            eventEmitter,
            "Skipping an ad is not supported as the interactive media ads SDK dependency is not available.",
        )
    }

    override fun timeShift(offset: Double) {
        playbackService.timeShift(offset)
    }

    /**
     * Builds on the current selector parameters so only the video bitrate cap changes and other
     * constraints stay.
     */
    fun setMaxVideoBitrate(bitrate: Int) {
        trackSelector.setParameters(trackSelector.buildUponParameters().apply { setMaxVideoBitrate(bitrate) })
    }

    /**
     * Disposes the ad services first, skipping them when absent, then the remaining services; the
     * engine itself is not released here.
     */
    fun release() {
        advertisingVolumeProcessingService?.dispose()
        advertisingService?.dispose()
        frameRateService.dispose()
        subtitleService.dispose()
        videoQualityService.dispose()
        audioQualityService.dispose()
        vrService.dispose()
        timeChangedEventEmittingService.dispose()
        playbackService.dispose()
        playbackTimeProvider.dispose()
        timeService.dispose()
    }
}
