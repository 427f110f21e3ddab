/*
 * Turns each new playback state from the store into commands on the local playback service, or the
 * remote one while casting, and into player events. The subscription starts in the constructor on
 * a main scope and ends with dispose. Events depend on the previous state kept in lastPlayback: a
 * stall that ends in Playing or Paused emits StallEnded, and Playing after a stall is emitted only
 * if playback was not already playing before the stall.
 */
package com.bitmovin.player.core

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.playback.PlayerState2
import com.bitmovin.player.playerstate.isCasting
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.time.PlaybackTimeTranslator2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PlaybackController(
    scopeProvider: CoroutineScopeProvider,
    private val store: PlaybackStateStore,
    private val eventEmitter: PlayerEventEmitter,
    private val localPlaybackService: PlaybackService,
    private val remotePlaybackService: PlaybackService?,
    private val playbackTimeTranslator: PlaybackTimeTranslator2,
) : Disposable {

    private val scope = scopeProvider.createMainScope()
    private var lastPlayback = store.playbackState.playback.value
    private var wasPlayingBeforeStall = false

    init {
        lastPlayback = store.playbackState.playback.value
        store.playbackState.playback
            .asFlow()
            .onEach(::processPlaybackUpdate)
            .launchIn(scope)
    }

    private val currentTime: Double
        get() {
            return store.playbackState.currentTime.value
        }

    private val isCasting: Boolean
        get() = store.playerStore.connectionState.value.isCasting

    /**
     * While casting, remotePlaybackService must be non-null or the !! throws NullPointerException.
     */
    private val activePlaybackService: PlaybackService
        get() = if (isCasting) remotePlaybackService!! else localPlaybackService

    override fun dispose() {
        scope.cancel()
    }

    private fun processPlaybackUpdate(playback: PlayerState2) {
        playbackTimeTranslator.reset()
        when (playback) {
            // Play commands the service but emits no event; Playing is emitted only for the
            // Playing state.
            PlayerState2.Play -> activePlaybackService.play()
            PlayerState2.Paused -> {
                if (lastPlayback == PlayerState2.Stalled) {
                    eventEmitter.emit(PlayerEvent.StallEnded())
                }

                activePlaybackService.pause()
            }

            PlayerState2.Playing -> {
                activePlaybackService.play()
                if (lastPlayback == PlayerState2.Stalled) {
                    eventEmitter.emit(PlayerEvent.StallEnded())
                    // For example, Playing → Stalled → Playing emits only StallEnded, while Paused
                    // → Stalled → Playing also emits Playing and, when casting, CastPlaying.
                    if (!wasPlayingBeforeStall) {
                        eventEmitter.emit(PlayerEvent.Playing(currentTime))

                        if (isCasting) {
                            eventEmitter.emit(PlayerEvent.CastPlaying())
                        }
                    }
                } else {
                    eventEmitter.emit(PlayerEvent.Playing(currentTime))

                    if (isCasting) {
                        eventEmitter.emit(PlayerEvent.CastPlaying())
                    }
                }
            }

            PlayerState2.Finished -> {
                eventEmitter.emit(PlayerEvent.PlaybackFinished())

                if (isCasting) {
                    eventEmitter.emit(PlayerEvent.CastPlaybackFinished())
                }
            }

            PlayerState2.Stalled -> {
                // Recorded so the Playing branch can tell a resumed stall from a fresh start.
                wasPlayingBeforeStall = lastPlayback == PlayerState2.Playing
                eventEmitter.emit(PlayerEvent.StallStarted())
            }

            else -> {}
        }

        // Updated last, so every branch above compares against the state before this update.
        lastPlayback = playback
    }
}
