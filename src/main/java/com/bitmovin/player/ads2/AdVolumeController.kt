/*
 * Mirrors the player's volume onto the advertising service. Each change in the stored volume sets
 * the ad level and then mutes or unmutes to match. Collection runs in a main scope created at
 * construction and stops when dispose cancels that scope.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.core.Disposable
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.volume.Volume
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class AdVolumeController(
    scopeProvider: CoroutineScopeProvider,
    private val store: PlaybackStateStore,
    private val advertisingService: AdvertisingService,
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    init {
        store.playerState.volume.changes
            .onEach(::processVolumeChange)
            .launchIn(scope)
    }

    private fun processVolumeChange(volume: Volume) {
        if (volume.isMuted) {
            // The level is applied before muting, so it is already in place when a later change
            // unmutes.
            advertisingService.setVolume(volume.level)
            advertisingService.mute()
        } else {
            advertisingService.setVolume(volume.level)
            advertisingService.unmute()
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
