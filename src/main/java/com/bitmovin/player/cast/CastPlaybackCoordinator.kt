/*
 * Hands playback between the local player and the cast receiver around a cast session. While a
 * device connects, the local play state is recorded and local playback is paused. When the session
 * starts, that flag and hasPlayed, set by the first Playing event, decide autoplay and start
 * offset for the remote playlist. When casting stops, the remote position is carried back to the
 * local player. Handlers are registered in init and stay until detach is called.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.core.CastPlayerAdapter
import com.bitmovin.player.core.PlaybackService
import com.bitmovin.player.core.PlayerImpl
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.events.StatelessEvent
import com.bitmovin.player.factory2.PlaylistController2
import com.bitmovin.player.playback.isActive
import com.bitmovin.player.state.PlaybackStateStore

class CastPlaybackCoordinator(
    private val store: PlaybackStateStore,
    private val eventEmitter: PlayerEventEmitter,
    private val sourceProvider: SourceStore,
    private val playlist: PlaylistController2,
    private val localPlaybackService: PlaybackService,
    private val localPlayer: PlayerImpl,
    private val remoteSourceLoader: CastSourceLoader,
    private val remotePlayer: CastPlayerAdapter,
) {
    // Whether the local player was playing when the cast device was being connected
    private var wasPlaying = false

    // Whether local playback has started; decides the start offset used for the cast playlist
    private var hasPlayed = false

    init {
        eventEmitter.on(PlayerEvent.Playing::class, ::onPlaying)
        eventEmitter.onPrivate(StatelessEvent.StatelessEventInstance::class, ::onCastStopping)
        eventEmitter.on(PlayerEvent.CastStarted::class, ::onCastStarted)
        eventEmitter.on(PlayerEvent.CastWaitingForDevice::class, ::onCastWaitingForDevice)
    }

    fun detach() {
        with(eventEmitter) {
            off(::onPlaying)
            off(::onCastWaitingForDevice)
            off(::onCastStarted)
            offPrivate(::onCastStopping)
        }
    }

    /**
     * Runs on the stateless event emitted as a cast session is ending. Without a current source
     * the local player's own timeline is moved; with one, the playlist seeks inside that source.
     * Live streams use the remote time shift in both cases.
     */
    private fun onCastStopping(event: StatelessEvent.StatelessEventInstance) {
        if (store.playbackState.playerState.value.isActive && !store.playerSettings.autoplay.value) {
            // Resume local playback when it is active and autoplay is disabled
            localPlaybackService.play()
        }

        val source = sourceProvider.removeCurrentSource()
        if (source == null) {
            if (remotePlayer.isLive) {
                localPlayer.timeShift(remotePlayer.timeShift)
            } else {
                localPlayer.seek(remotePlayer.currentTime)
            }
        } else {
            if (remotePlayer.isLive) {
                localPlayer.timeShift(remotePlayer.timeShift)
            }else{
                playlist.seek(source, remotePlayer.currentTime)
            }
        }
    }

    /**
     * Start offset example: if local playback had reached 42.0 seconds, hasPlayed is true and the
     * cast playlist starts at 42.0; if nothing ever played, the current source's castStartOffset
     * is used, or null when there is no current source.
     */
    private fun onCastStarted(castStarted: PlayerEvent.CastStarted) {
        val source = sourceProvider.removeCurrentSource()
        remoteSourceLoader.loadPlaylist(
            PlaylistConfig(sourceProvider.sources),
            localPlayer.playbackSpeed,
            autoplay = wasPlaying,
            startOffset = if (hasPlayed) localPlayer.currentTime else source?.config?.options?.castStartOffset(),
        )
    }

    /**
     * wasPlaying must be captured before pausing, because after the pause isPlaying would read
     * false and the cast playlist would never autoplay.
     */
    private fun onCastWaitingForDevice(castWaitingForDevice: PlayerEvent.CastWaitingForDevice) {
        wasPlaying = localPlayer.isPlaying
        localPlaybackService.pause()
    }

    private fun onPlaying(playing: PlayerEvent.Playing) {
        hasPlayed = true
    }
}
