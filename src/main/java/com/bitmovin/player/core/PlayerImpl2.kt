/*
 * Presents one player API over a local player and an optional remote cast player, and sends each
 * call to one of them based on the cast session state. Construction hands the playlist config to
 * the local loader and, when present, to the remote loader. Two selectors do the routing: one
 * picks the remote side only while casting, the other also while connecting. Low latency and VR go
 * through routing wrappers that are built once. Disposal tears down the collaborators and players
 * before clearing the store state and announcing inactivity.
 */
package com.bitmovin.player.core

import com.bitmovin.player.ads.PlayerApi
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.audio.RemoteSelectedAudioTrackProcessor
import com.bitmovin.player.buffer.BufferSettingsProcessingService
import com.bitmovin.player.cast.CastControlApi
import com.bitmovin.player.cast.CastPlaybackCoordinator
import com.bitmovin.player.cast.CastSourceLoader
import com.bitmovin.player.factory2.PlaylistController2
import com.bitmovin.player.factory2.PlaylistEventListener
import com.bitmovin.player.impression.ImpressionSource
import com.bitmovin.player.loading.PlaybackAnalyticsListener
import com.bitmovin.player.lowlatency.CastAwareLowLatencyApi
import com.bitmovin.player.metadata.MetadataEventListener
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.quality2.PlaybackQualityTranslator
import com.bitmovin.player.state.PlaybackAction
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.PlayerState2
import com.bitmovin.player.subtitle2.ExternallyControlledSubtitleHandler
import com.bitmovin.player.subtitle2.RemoteSelectedSubtitleTrackProcessor
import com.bitmovin.player.time.LivePlayheadController
import com.bitmovin.player.time.PlaybackTimeTranslator2
import com.bitmovin.player.vr.RoutingVrApi

/**
 * Every remote-side dependency is nullable; when any of the checked ones is null, each routed call
 * falls back to the local player.
 */
class PlayerImpl2 internal constructor(
    playlistConfig: PlaylistConfig,
    private val store: PlaybackStateStore,
    private val eventEmitter: PlayerEventEmitter,
    private val sourceRegistry: SourceManager,
    private val sourceProvider: SourceStore,
    private val localSourceLoader: PlaylistManager,
    private val localPlayer: PlayerImpl,
    private val impressionService: ImpressionSource?,
    private val playlistTransitioningService: PlaylistEventListener,
    private val exoPlayerPlaybackStateTranslator: PlayerStateSync,
    private val playbackProcessingService: PlaybackController,
    private val playheadModeProcessingService: LivePlayheadController,
    private val playlistApi: PlaylistController2,
    private val bufferApi: BufferApi,
    private val bufferSettingsProcessingService: BufferSettingsProcessingService,
    private val metadataService: MetadataEventListener,
    private val activePeriodTranslator: PlaybackAnalyticsListener,
    private val playbackQualityTranslator: PlaybackQualityTranslator,
    private val externallyControlledSubtitleHandler: ExternallyControlledSubtitleHandler,
    private val playbackTimeTranslator: PlaybackTimeTranslator2,
    private val startOffsetService: LocalStartOffsetService,
    private val remoteControlApi: CastControlApi?,
    private val remoteSourceLoader: CastSourceLoader?,
    private val remotePlayer: CastPlayerAdapter?,
    private val castTransitioner: CastPlaybackCoordinator?,
    private val remoteSelectedSubtitleTrackProcessor : RemoteSelectedSubtitleTrackProcessor?,
    private val remoteSelectedAudioTrackProcessor: RemoteSelectedAudioTrackProcessor?,
) : PlayerInternalApi {
    // Built once from the same three collaborators, so the getter always returns this instance and
    // the wrapper does its own local or remote choice.
    private val lowLatencyApi: LowLatencyApi = CastAwareLowLatencyApi(
        localLowLatencyApi = localPlayer,
        remoteLowLatencyApi = remotePlayer,
        remoteControlSession = remoteControlApi
    )

    private val vrApi: VrApi = RoutingVrApi(
        localVrApi = localPlayer,
        remoteVrApi = remotePlayer,
        remoteControlSession = remoteControlApi
    )

    // Runs on construction, so both loaders receive the playlist before any playback call can
    // reach them.
    init {
        localSourceLoader.setPlaylist(playlistConfig)
        // The default speed comes from the remote player when it exists, otherwise 1.0; for
        // example, a null remotePlayer yields 1.0.
        remoteSourceLoader?.loadPlaylist(
            playlistConfig = playlistConfig,
            defaultSpeed = remotePlayer?.playbackSpeed?.toDouble() ?: 1.0,
        )
    }

    // Releases the local player as well as the remote one, then detaches the cast transitioner,
    // which is skipped when absent.
    private fun releaseRemoteSessions() {
        localPlayer.release()
        remotePlayer?.release()
        castTransitioner?.detach()
    }

    // Disposes each collaborator in turn; the nullable ones are skipped when they were not
    // supplied.
    private fun disposeComponents() {
        impressionService?.dispose()
        bufferSettingsProcessingService.dispose()
        playbackProcessingService.dispose()
        playheadModeProcessingService.dispose()
        metadataService.dispose()

        playlistTransitioningService.dispose()
        exoPlayerPlaybackStateTranslator.dispose()
        activePeriodTranslator.dispose()
        playbackQualityTranslator.dispose()
        remoteSelectedSubtitleTrackProcessor?.dispose()
        remoteSelectedAudioTrackProcessor?.dispose()
        externallyControlledSubtitleHandler.dispose()

        playbackTimeTranslator.dispose()

        startOffsetService.dispose()
    }

    // Order matters: collaborators are disposed first, the local player is stopped and reset
    // before it is released, and the Inactive event is emitted only after the store state has been
    // removed.
    override fun dispose() {
        disposeComponents()

        localPlayer.stopAndReset()

        releaseRemoteSessions()

        sourceRegistry.dispose()
        store.removeState(PlayerState2::class, null)
        eventEmitter.emit(PlayerEvent.Inactive())
    }

    override fun pause() {
        playerForPlayback().pause()
    }

    override fun play() {
        playerForPlayback().play()
    }

    // Only dispatches a reset to the store; neither player is called directly here.
    override fun preload() {
        store.dispatch(PlaybackAction.ResetAction)
    }

    // Chooses remote only when a remote player exists and the control API reports active casting;
    // a null control API makes the comparison false, so local is used.
    private fun playerForCasting(): PlayerApi {
        return if (
            remotePlayer != null &&
            remoteControlApi?.isCasting() == true
        ) {
            remotePlayer
        } else {
            localPlayer
        }
    }

    // Broader than playerForCasting because it also counts a connecting session. While connecting,
    // play, pause, seek, isPaused and isPlaying go to the remote player, but currentTime and the
    // other readings still come from the local one.
    private fun playerForPlayback(): PlayerApi{
        return if (
            remotePlayer != null &&
            isRemotePlaybackActive()
        ){
            remotePlayer
        } else {
            localPlayer
        }
    }

    // A null control API yields false through the elvis fallback.
    private fun isRemotePlaybackActive(): Boolean{
        return remoteControlApi?.let {
            remoteControlApi.isCasting() || remoteControlApi.isConnecting2()
        } ?: false
    }

    override fun seek(time: Double) {
        playerForPlayback().seek(time)
    }

    // The offset is applied only when the chosen player reports a live stream; on a non-live
    // stream the call has no effect.
    override fun timeShift(offset: Double) {
        if (playerForCasting().isLive) {
            playerForCasting().timeShift(offset)
        }
    }

    // Only stops remote media; the local player is left as is, and with no remote player this does
    // nothing.
    override fun unload() {
        remotePlayer?.stopRemoteMedia()
    }

    override val audioQuality: AudioQuality
        get() = playerForCasting().audioQuality
    override val buffer: BufferApi
        get() = bufferApi
    override val currentTime: Double
        get() = playerForCasting().currentTime
    override val currentVideoFrameRate: Float
        get() = playerForCasting().currentVideoFrameRate
    override val droppedVideoFrames: Int
        get() = playerForCasting().droppedVideoFrames
    override val isAd: Boolean
        get() = playerForCasting().isAd
    override val isPaused: Boolean
        get() = playerForPlayback().isPaused
    override val isPlaying: Boolean
        get() = playerForPlayback().isPlaying
    override val isStalled: Boolean
        get() = playerForCasting().isStalled
    override val liveOffset: Double?
        get() = playerForCasting().liveOffset
    override val lowLatency: LowLatencyApi
        get() = lowLatencyApi
    override val maxTimeShift: Double
        get() = playerForCasting().maxTimeShift
    override val playbackSpeed: Float
        get() = playerForCasting().playbackSpeed
    override val playbackTimeOffsetToAbsoluteTime: Double
        get() = playerForCasting().playbackTimeOffsetToAbsoluteTime
    override val playbackTimeOffsetToRelativeTime: Double
        get() = playerForCasting().playbackTimeOffsetToRelativeTime
    override val source: PlayerSource
        get() = sourceProvider.getCurrentSource()
    override val timeShift: Double
        get() = playerForCasting().timeShift
    // Maps the chosen player's playbackVideoData onto the videoQuality property.
    override val videoQuality: VideoQuality
        get() = playerForCasting().playbackVideoData
    override val vr: VrApi
        get() = vrApi
    override fun scheduleAd(adItem: AdItem) = playerForCasting().scheduleAd(adItem)
    // The local limit is always set, while the remote player gets it only during an active cast,
    // so it is not pushed to the remote player while merely connecting.
    override fun setMaxSelectableVideoBitrate(maxSelectableVideoBitrateKbps: Int) {
        localPlayer.maxVideoBitrate = maxSelectableVideoBitrateKbps
        if (remoteControlApi?.isCasting() == true) {
            remotePlayer?.limitVideoBitrate(maxSelectableVideoBitrateKbps)
        }
    }
    // Applied to both players whatever the cast state, remote first, so a later switch keeps the
    // same speed.
    override fun setPlaybackSpeed(speed: Float) {
        remotePlayer?.setPlaybackSpeed(speed)
        localPlayer.setPlaybackSpeed(speed)
    }
    override fun skipAd() = playerForCasting().skipAd()
    // Exposes the playlist controller directly, without routing between players.
    override val adInfo: PlaylistController2
        get() = playlistApi
}
