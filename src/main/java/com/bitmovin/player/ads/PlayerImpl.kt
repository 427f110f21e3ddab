/*
 * Implements the public Player interface by sending each call to the active playback session, to
 * shared services, or to the state store. A playlist load disposes any earlier session, builds a
 * new one through the player component's playlist factory and keeps it in activePlayback. Most
 * getters read from that session and fall back to defaults or placeholder APIs when there is none.
 * Once releaseResources has set the destroyed flag, rejectIfDestroyed turns most later commands
 * into warnings. Player and source errors are posted to the main handler, where they unload the
 * session and, for license failures, destroy the player; setPlayerComponent must be called before
 * any load.
 */
package com.bitmovin.player.ads

import android.os.Handler
import android.view.Surface
import android.view.SurfaceHolder
import android.view.ViewGroup

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.exception.EmptyPlaylistException
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.vr.VrApi

import com.bitmovin.player.cast.CastControlApi
import com.bitmovin.player.cast.RemoteVolumeProcessingService
import com.bitmovin.player.core.PlayerEnvironment
import com.bitmovin.player.core.VolumeController
import com.bitmovin.player.core.PlayerInternalApi
import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.state.PlayerSettingCommand
import com.bitmovin.player.state.PlayerStateHolder
import com.bitmovin.player.state.asMutable
import com.bitmovin.player.di2.BasePlayer
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.ads2.AdViewGroupContainer
import com.bitmovin.player.license.LicensingService
import com.bitmovin.player.diagnostics.PlayerErrorEmitter
import com.bitmovin.player.diagnostics.warnSeekNotAllowed
import com.bitmovin.player.diagnostics.warnNoActiveSession
import com.bitmovin.player.timing.MonotonicClock
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.drm3.DrmSessionManagerCache
import com.bitmovin.player.factory2.EmptyPlaylistController
import com.bitmovin.player.factory2.PlaylistController2
import com.bitmovin.player.lowlatency.DisabledLowLatencyApi
import com.bitmovin.player.exception.PlayerException
import com.bitmovin.player.connection.ConnectionState
import com.bitmovin.player.connection.isChanging
import com.bitmovin.player.subtitle2.SubtitleDefaults

import p6.EventLogger

import kotlin.reflect.KClass

/**
 * Licensing, the ad view container, remote volume processing and cast control are nullable, so
 * each of those features is optional and its calls are skipped or warned about when it is absent.
 */
internal class PlayerImpl(
    private val playerConfig: PlayerConfig,
    private val mainHandler: Handler,
    private val eventEmitter: PlayerEventEmitter,
    private val store: PlayerStateHolder,
    private val configService: PlayerEnvironment,
    private val deficiencyService: PlayerErrorEmitter,
    private val licensingService: LicensingService?,
    private val limitedBufferApi: BufferApi,
    private val exoPlayer: PlayerEngine,
    private val clockSynchronizationService: MonotonicClock,
    private val localVolumeProcessingService: VolumeController,
    private val drmSessionManagerCache: DrmSessionManagerCache,
    private val vrApi: VrApi,
    private val emptyPlaylistApi: EmptyPlaylistController,
    private val emptyLowLatencyApi: DisabledLowLatencyApi,
    private val adViewGroupHolder: AdViewGroupContainer?,
    private var remoteVolumeProcessingService: RemoteVolumeProcessingService?,
    private val remoteControlApi: CastControlApi?,
) : Player {
    /**
     * Set only in releaseResources and never reset. It makes rejectIfDestroyed warn, makes
     * isCastAvailable and isCasting return false, and makes getConfig return the constructor
     * config.
     */
    private var destroyed = false
    /**
     * Holds the session from the last successful load. It is null before any load and after
     * unload, a failed load or destroy.
     */
    private var activePlayback: PlayerInternalApi? = null
        set(value) {
            field = value
        }

    /**
     * Read-only view used by all members; requirePlayback and disposePlayback copy it into a local
     * so they work on one snapshot.
     */
    private val playback: PlayerInternalApi?
        get() = activePlayback

    /**
     * Must be assigned through setPlayerComponent before loadPlaylist runs. Otherwise the access
     * throws UninitializedPropertyAccessException, which handleLoadFailure rethrows because it is
     * not a PlayerException.
     */
    private lateinit var playerComponent: BasePlayer

    init {
        // Player errors and source errors both go to the same onError, so either kind unloads the
        // session.
        eventEmitter.on(PlayerEvent.Error::class, ::onError)
        eventEmitter.on(SourceEvent.Error::class, ::onError)

        // Licensing starts at construction, before any source is loaded, and is disposed in
        // releaseResources.
        licensingService?.start()

        // The logger is attached only when the tweak is enabled and stays attached until the
        // engine is released.
        if (playerConfig.tweaksConfig.enableExoPlayerDebugLogging) {
            exoPlayer.addAnalyticsListener(EventLogger("ExoPlayerLog"))
        }
    }

    override fun setSurface(surface: Surface?) {
        if (rejectIfDestroyed("setSurface")) return

        // A null surface is forwarded unchanged to the engine.
        exoPlayer.setVideoSurface(surface)
    }

    override fun setSurface(holder: SurfaceHolder?) {
        if (rejectIfDestroyed("setSurface")) return

        exoPlayer.setVideoSurfaceHolder(holder)
    }

    override fun setAdViewGroup(group: ViewGroup?) {
        if (rejectIfDestroyed("setAdViewGroup")) return

        // Without an ad view container this call does nothing.
        adViewGroupHolder?.setViewGroup(group)
    }

    override fun onResume() {
        if (rejectIfDestroyed("onResume")) return

        // The background flag is cleared first; playback resumes only when the current session is
        // an ad.
        store.dispatch(PlayerSettingCommand.SetAppInBackground(false))

        if (playback?.isAd == true) {
            playback?.play()
        }
    }

    override fun onPause() {
        // Empty on purpose
    }

    override fun onStop() {
        if (rejectIfDestroyed("onStop")) return

        store.dispatch(PlayerSettingCommand.SetAppInBackground(true))

        // Pauses when content is playing while the cast connection is Disconnected, or when any ad
        // is active, whether or not it is playing. Example: playing content while Connected is not
        // paused.
        val shouldBePlayingInBackgroundForCast =
            playback?.isPlaying == true && store.playerStore.connectionState.value == ConnectionState.Disconnected
        val shouldBePlayingInBackgroundForAd = playback?.isAd == true

        if (shouldBePlayingInBackgroundForCast || shouldBePlayingInBackgroundForAd) {
            playback?.pause()
        }
    }

    override fun onStart() {
        if (rejectIfDestroyed("onStart")) return

        store.dispatch(PlayerSettingCommand.SetAppInBackground(false))
    }

    override fun play() {
        if (rejectIfDestroyed("play")) return

        // requirePlayback warns and returns null when there is no session, so play is then
        // skipped.
        requirePlayback("play")?.play()
    }

    override fun pause() {
        if (rejectIfDestroyed("pause")) return

        requirePlayback("pause")?.pause()
    }

    override fun destroy() {
        // A second destroy is rejected here with a warning; releaseResources has its own guard as
        // well.
        if (rejectIfDestroyed("destroy")) return

        releaseResources()
    }

    override fun mute() {
        if (rejectIfDestroyed("mute")) return
        // The command depends on the connection state: Connected dispatches PauseCommand, and
        // every other state dispatches StopCommand.
        if (store.playerStore.connectionState.value == ConnectionState.Connected) {
            store.dispatch(PlayerSettingCommand.PauseCommand)
        } else {
            store.dispatch(PlayerSettingCommand.StopCommand)
        }
    }

    override fun unmute() {
        if (rejectIfDestroyed("unmute")) return
        // Connected dispatches StartCommand; any other state dispatches ResetCommand.
        if (store.playerStore.connectionState.value == ConnectionState.Connected) {
            store.dispatch(PlayerSettingCommand.StartCommand)
        } else {
            store.dispatch(PlayerSettingCommand.ResetCommand)
        }
    }

    override fun isMuted(): Boolean {
        // Reads the remote volume's muted flag only when Connected, otherwise the local one. There
        // is no destroyed check.
        return if (store.playerStore.connectionState.value == ConnectionState.Connected) {
            store.playerStore.remoteVolume.value.muted
        } else {
            store.playerStore.localVolume.value.muted
        }
    }

    override fun isPlaying(): Boolean {
        // Without a session the getters below return false, null, empty lists or zero instead of
        // warning.
        return playback?.isPlaying ?: false
    }

    override fun isPaused(): Boolean {
        return playback?.isPaused ?: false
    }

    override fun isStalled(): Boolean {
        return playback?.isStalled ?: false
    }

    override fun getAudio(): AudioTrack? {
        return playback?.source?.selectedAudioTrack
    }

    override fun getSubtitle(): SubtitleTrack? {
        // Returns null only when there is no session. A session with no source or no selected
        // subtitle yields the off track.
        val playback = playback ?: return null
        return playback.source?.selectedSubtitleTrack ?: SubtitleDefaults.offTrack
    }

    override fun getAvailableAudioQualities(): List<AudioQuality> {
        return playback?.source?.availableAudioQualities ?: emptyList()
    }

    override fun getAudioQuality(): AudioQuality? {
        return playback?.source?.selectedAudioQuality
    }

    override fun getVideoQuality(): VideoQuality? {
        return playback?.source?.selectedVideoQuality
    }

    override fun getAvailableVideoQualities(): List<VideoQuality> {
        return playback?.source?.availableVideoQualities ?: emptyList()
    }

    override fun getPlaybackAudioData(): AudioQuality? {
        return playback?.audioQuality
    }

    override fun getPlaybackVideoData(): VideoQuality? {
        return playback?.videoQuality
    }

    override fun getCurrentVideoFrameRate(): Float {
        return playback?.currentVideoFrameRate ?: 0.0f
    }

    override fun getDroppedVideoFrames(): Int {
        return playback?.droppedVideoFrames ?: 0
    }

    override fun getAvailableAudio(): List<AudioTrack> {
        return playback?.source?.availableAudioTracks ?: emptyList()
    }

    override fun getAvailableSubtitles(): List<SubtitleTrack> {
        // The off track is put first. Example: two source subtitles give three entries, with off
        // at index 0. No session or no source gives an empty list.
        return playback?.source?.availableSubtitleTracks?.let { subtitles ->
            listOf(SubtitleDefaults.offTrack) + subtitles
        } ?: emptyList()
    }

    override fun getThumbnail(time: Double): Thumbnail? {
        return playback?.source?.getThumbnail(time)
    }

    override fun setAudio(trackId: String) {
        if (rejectIfDestroyed("setAudio")) return

        requirePlayback("setAudio")?.source?.setAudioTrack(trackId)
    }

    override fun setSubtitle(subtitleId: String?) {
        if (rejectIfDestroyed("setSubtitle")) return

        requirePlayback("setSubtitle")?.source?.setSubtitleTrack(
            if (subtitleId == SubtitleDefaults.offTrack.id) {
                null
            } else {
                subtitleId
            },
        )
    }

    override fun setAudioQuality(qualityId: String) {
        if (rejectIfDestroyed("setAudioQuality")) return

        requirePlayback("setAudioQuality")?.source?.setAudioQuality(qualityId)
    }

    override fun setVideoQuality(qualityId: String) {
        if (rejectIfDestroyed("setVideoQuality")) return

        requirePlayback("setVideoQuality")?.source?.setVideoQuality(qualityId)
    }

    override fun setMaxSelectableVideoBitrate(maxBitrate: Int) {
        if (rejectIfDestroyed("setMaxSelectableVideoBitrate")) return

        requirePlayback("setMaxSelectableVideoBitrate")?.setMaxSelectableVideoBitrate(maxBitrate)
    }

    override fun removeSubtitle(trackId: String) {
        if (rejectIfDestroyed("removeSubtitle")) return

        requirePlayback("removeSubtitle")?.source?.removeSubtitleTrack(trackId)
    }

    override fun getVolume(): Int {
        // Reads the volume from the store's mutable view without checking the connection state.
        return store.playerStore.asMutable().volume
    }

    override fun setVolume(value: Int) {
        if (rejectIfDestroyed("setVolume")) return
        // Routes the unchecked value to remote volume when Connected, otherwise to local volume.
        if (store.playerStore.connectionState.value == ConnectionState.Connected) {
            store.dispatch(PlayerSettingCommand.SetRemoteVolume(value))
        } else {
            store.dispatch(PlayerSettingCommand.SetLocalVolume(value))
        }
    }

    override fun getPlaybackTimeOffsetToAbsoluteTime(): Double {
        return playback?.playbackTimeOffsetToAbsoluteTime ?: 0.0
    }

    override fun getPlaybackTimeOffsetToRelativeTime(): Double {
        return playback?.playbackTimeOffsetToRelativeTime ?: 0.0
    }

    override fun getDuration(): Double {
        // During an ad the session's liveOffset is used, otherwise the source duration. -1.0 is
        // returned when either is missing.
        val value = if (isAd()) {
            playback?.liveOffset
        } else {
            playback?.source?.duration
        }

        return value?.toDouble() ?: -1.0
    }

    override fun isLive(): Boolean {
        return playback?.source?.isLive ?: false
    }

    override fun getMaxTimeShift(): Double {
        // Both time-shift getters return negative infinity when there is no session.
        return playback?.maxTimeShift ?: Double.NEGATIVE_INFINITY
    }

    override fun getTimeShift(): Double {
        return playback?.timeShift ?: Double.NEGATIVE_INFINITY
    }

    override fun getCurrentTime(): Double {
        return playback?.currentTime ?: 0.0
    }

    override fun isCastAvailable(): Boolean {
        // Returns false after destroy or when no cast control was injected.
        return if (destroyed) false else remoteControlApi?.isCastAvailable ?: false
    }

    override fun castVideo() {
        if (rejectIfDestroyed("castVideo")) return
        // With no cast control the elvis branch emits a warning that casting is not configured.
        remoteControlApi?.castVideo() ?: LicenseKeyProvider.warnNotConfigured(
            eventEmitter,
            "Casting is not supported as it is not configured.",
        )
    }

    override fun castStop() {
        if (rejectIfDestroyed("castStop")) return
        remoteControlApi?.castStop() ?: LicenseKeyProvider.warnNotConfigured(
            eventEmitter,
            "Casting is not supported as it is not configured.",
        )
    }

    override fun isCasting(): Boolean {
        return if (destroyed) false else remoteControlApi?.isCasting ?: false
    }

    override fun isAd(): Boolean {
        return playback?.isAd ?: false
    }

    override fun getVr(): VrApi {
        // These API getters never return null: the session's API is used when present, otherwise
        // the injected placeholder.
        return playback?.vr ?: vrApi
    }

    override fun getBuffer(): BufferApi {
        return playback?.buffer ?: limitedBufferApi
    }

    override fun getLowLatency(): LowLatencyApi {
        return playback?.lowLatency ?: emptyLowLatencyApi
    }

    override fun getPlaylist(): PlaylistController2 {
        // The session's adInfo is returned as the playlist, or the empty playlist controller when
        // there is no session.
        return playback?.adInfo ?: emptyPlaylistApi
    }

    override fun getSource(): PlayerSource? {
        return playback?.source
    }

    override fun seek(time: Double) {
        if (rejectIfDestroyed("seek")) return

        requirePlayback("seek")?.let {
            // The ad check comes before the live check, so a live ad gets the ad warning. Negative
            // times are clamped; for example -5.0 seeks to 0.0.
            if (isAd()) {
                LicenseKeyProvider.warn(eventEmitter, "Seeking is not allowed during an active ad.")
            } else if (isLive()) {
                warnSeekNotAllowed(eventEmitter)
            } else {
                it.seek(time.coerceAtLeast(0.0))
            }
        }
    }

    override fun timeShift(time: Double) {
        if (rejectIfDestroyed("timeShift")) return

        requirePlayback("timeShift")?.let {
            // Only live sources are shifted, and the time is passed unchanged; otherwise only a
            // warning is emitted.
            if (this.isLive()) {
                it.timeShift(time)
            } else {
                LicenseKeyProvider.warn(eventEmitter, "Time shifting is only allowed in live sources.")
            }
        }
    }

    override fun getConfig(): PlayerConfig {
        // After destroy the constructor config is returned instead of the environment's current
        // one.
        return if (destroyed) playerConfig else configService.playerConfig
    }

    override fun load(source: Source) {
        // Both single-source overloads wrap their input in a one-entry playlist, so every load
        // shares the empty check and loadPlaylist.
        load(PlaylistConfig(sources = listOf(source)))
    }

    override fun load(sourceConfig: SourceConfig) {
        load(PlaylistConfig(sources = listOf(Source.create(sourceConfig))))
    }

    override fun load(playlistConfig: PlaylistConfig) {
        if (rejectIfDestroyed("load")) return

        // The throw happens before any state changes, so an existing session stays active.
        if (playlistConfig.sources.isEmpty()) {
            throw EmptyPlaylistException()
        }

        loadPlaylist(playlistConfig)
    }

    override fun preload() {
        if (rejectIfDestroyed("preload")) return

        requirePlayback("preload")?.preload()
    }

    override fun unload() {
        if (rejectIfDestroyed("unload")) return

        requirePlayback("unload")?.let {
            // The session unloads first, then disposePlayback clears activePlayback. With no
            // session only the warning is emitted.
            it.unload()
            disposePlayback()
        }
    }

    override fun skipAd() {
        if (rejectIfDestroyed("skipAd")) return

        requirePlayback("skipAd")?.skipAd()
    }

    override fun scheduleAd(adItem: AdItem) {
        if (rejectIfDestroyed("scheduleAd")) return

        requirePlayback("scheduleAd")?.scheduleAd(adItem)
    }

    override fun getPlaybackSpeed(): Float {
        return playback?.playbackSpeed ?: 1.0f
    }

    override fun setPlaybackSpeed(value: Float) {
        // Without a session the assignment is skipped and, unlike commands that use
        // requirePlayback, no warning is emitted.
        playback?.playbackSpeed = value
    }

    override fun <T : Event> on(eventClass: KClass<T>, action: (T) -> Unit) {
        if (rejectIfDestroyed("on")) return

        // Listener registration goes straight to the emitter. After destroy, on, off and next only
        // warn.
        eventEmitter.onKClass(eventClass, action)
    }

    override fun <T : Event> off(eventClass: KClass<T>, action: (T) -> Unit) {
        if (rejectIfDestroyed("off")) return

        eventEmitter.off(eventClass, action)
    }

    override fun <T : Event> next(eventClass: KClass<T>, action: (T) -> Unit) {
        if (rejectIfDestroyed("next")) return

        eventEmitter.subscribeKClass(eventClass, action)
    }

    override fun <T : Event> off(action: (T) -> Unit) {
        if (rejectIfDestroyed("off")) return

        eventEmitter.off(action)
    }

    internal fun setPlayerComponent(playerComponent: BasePlayer) {
        // Must run before the first load, because loadPlaylist reads playlistFactory from this
        // component.
        this.playerComponent = playerComponent
    }

    @Suppress("TooGenericExceptionCaught")
    private fun loadPlaylist(playlistConfig: PlaylistConfig) {
        // The old session is disposed before the new one is created, so a failed creation leaves
        // activePlayback null rather than stale.
        disposePlayback()
        // Playlist options go to the environment before creation, so the factory and
        // autoplayIfEnabled see them.
        configService.setPlaylistOptions(playlistConfig.options)

        try {
            val playlist = playerComponent.playlistFactory.createPlaylist(playlistConfig)
            // The new playlist is registered in its store before its player becomes the active
            // session.
            playlist.playlistStore.add(playlist)
            activePlayback = playlist.internalPlayer
        } catch (e: Throwable) {
            handleLoadFailure(playlistConfig, e)
        }

        // Active is emitted even after a failure that handleLoadFailure reported without
        // rethrowing.
        eventEmitter.emit(PlayerEvent.Active())

        autoplayIfEnabled()
    }

    private fun handleLoadFailure(playlistConfig: PlaylistConfig, exception: Throwable) {
        // Player errors go to the error emitter. Source errors go to the event bus of the source
        // whose id matches; if none matches, nothing is emitted. Any other throwable propagates
        // out of load.
        when (exception) {
            is PlayerException.PlayerErrorException -> {
                deficiencyService.emitErrorEvent(exception.errorEvent)
            }
            is PlayerException.SourceErrorException -> {
                LicenseKeyProvider.internalSources(playlistConfig)
                    .find { it.id == exception.sourceId }
                    ?.eventBus?.emit(exception.errorEvent)
            }
            else -> throw exception
        }
    }

    private fun rejectIfDestroyed(apiName: String): Boolean {
        if (destroyed) {
            // Example message for seek: "The player was destroyed and must not be used any more,
            // therefore seek has no effect."
            LicenseKeyProvider.warn(
                eventEmitter,
                "The player was destroyed and must not be used any more, " + "therefore %s has no effect.".format(
                    apiName,
                ),
            )
            return true
        }
        return false
    }

    private fun requirePlayback(apiName: String): PlayerInternalApi? {
        val playback = playback
        if (playback == null) {
            // Warns with the caller's API name but still returns the null, so callers skip the
            // action with ?.
            warnNoActiveSession(eventEmitter, apiName)
        }
        return playback
    }

    private fun autoplayIfEnabled() {
        // While the connection state is changing, autoplay is skipped entirely. Otherwise the
        // session plays only if the current playback config enables autoplay.
        val isChanging = store.playerStore.connectionState.value.isChanging()
        if (isChanging) {
            return
        }
        val isAutoplay = configService.playerConfig.playbackConfig.isAutoplayEnabled
        if (isAutoplay) {
            playback?.play()
        }
    }

    private fun disposePlayback() {
        val currentPlayback = playback
        // The field is cleared before dispose runs, so anything that reads playback during dispose
        // already sees null.
        activePlayback = null
        currentPlayback?.dispose()
    }

    private fun releaseResources() {
        // Makes release idempotent. The flag is set first, so commands reached during release are
        // rejected.
        if (destroyed) return
        destroyed = true

        // ResumeCommand and the Destroy event go out while the session still exists; disposal
        // follows.
        store.dispatch(PlayerSettingCommand.ResumeCommand)
        eventEmitter.emit(PlayerEvent.Destroy())

        disposePlayback()

        // Services are released after the session. Remote volume processing is also dropped from
        // the field, and the engine is released last, after the DRM sessions.
        licensingService?.dispose()
        clockSynchronizationService.dispose()
        localVolumeProcessingService.dispose()
        remoteVolumeProcessingService?.dispose()
        remoteVolumeProcessingService = null
        drmSessionManagerCache.releaseAll()
        exoPlayer.release()
    }

    private fun onError(errorEvent: ErrorEvent) {
        // Handled later on the main handler
        mainHandler.post {
            handleError(errorEvent)
        }
    }

    private fun handleError(errorEvent: ErrorEvent) {
        // Unload runs for every error; with no session or after destroy it only warns.
        unload()

        if (shouldCloseOnUnauthorized(errorEvent)) {
            closeOnUnauthorized()
        }
    }

    private fun shouldCloseOnUnauthorized(
        errorEvent: ErrorEvent,
    ): Boolean = when (errorEvent.code) {
        // Only these two license codes close the player; all other errors just unload.
        PlayerErrorCode.LicenseKeyNotFound,
        PlayerErrorCode.LicenseAuthenticationFailed,
        -> true

        else -> false
    }

    private fun closeOnUnauthorized() {
        // destroy emits the Destroy event and releases every service, after which the player
        // rejects further calls.
        destroy()

        if (!destroyed) {
            releaseResources()
        }
    }
}
