/*
 * Applies each volume state from the store to the engine and emits Muted or Unmuted only when the
 * mute flag flips from the last state seen. The subscription starts in the constructor on a main
 * scope and stops on dispose.
 */
package com.bitmovin.player.core

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.playerstate.Volume
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.PlayerStateHolder
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VolumeController(
    scopeProvider: CoroutineScopeProvider,
    private val store: PlayerStateHolder,
    private val eventEmitter: PlayerEventEmitter,
    private val exoPlayer: PlayerEngine,
) : Disposable {

    private val scope = scopeProvider.createMainScope()
    private var volume: Volume? = null

    init {
        store.playerStore.volumeState
            .asFlow()
            .onEach(::processVolumeChange)
            .launchIn(scope)
    }

    override fun dispose() = scope.cancel()

    private fun processVolumeChange(volume: Volume) {
        when {
            volume.isMuted -> {
                exoPlayer.setVolume(0f)

                // On the first update volume is null, so the safe call yields null and no event
                // fires.
                if (this.volume?.isMuted == false) {
                    eventEmitter.emit(PlayerEvent.Muted())
                }
            }

            else -> {
                // The level is divided by 100, so for example 75 becomes 0.75f.
                exoPlayer.setVolume(volume.level.toFloat() / 100f)

                if (this.volume?.isMuted == true) {
                    eventEmitter.emit(PlayerEvent.Unmuted())
                }
            }
        }

        this.volume = volume
    }
}
