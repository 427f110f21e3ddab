package com.bitmovin.player.buffer

import com.bitmovin.player.core.Disposable
import com.bitmovin.player.exo.BufferConfigLoadControl
import com.bitmovin.player.playback.isActive
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.PlaybackAction
import com.bitmovin.player.state.PlaybackStateStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Aligns the ExoPlayer's [BufferConfigLoadControl] with the user-provided buffer settings.
 *
 * @param scopeProvider A [CoroutineScopeProvider] to create a [CoroutineScope] for the service.
 * @param store A [PlaybackStateStore] to subscribe to changes in the player state.
 * @param loadControl A [BufferConfigLoadControl] to control the buffer settings of the ExoPlayer.
 */
class BufferSettingsProcessingService(
    scopeProvider: CoroutineScopeProvider,
    private val store: PlaybackStateStore,
    private val loadControl: BufferConfigLoadControl
) : Disposable {
    /**
     * All collectors run in this one scope, so dispose cancels them together.
     */
    private val scope = scopeProvider.createMainScope()

    /**
     * Each sync step applies current values before launching its collector, so the final
     * reset(true) sees every setting applied.
     */
    init {
        // Resets the player on the first play call so preloading can be enabled.
        enablePreloadingOnFirstPlay()

        // Synchronize the continuation of buffering in ExoPlayer.
        syncPreloadingStatusWithExoPlayer()

        // Synchronize target and backward buffer in config with ExoPlayer.
        syncTargetBufferLevelWithExoPlayer()

        // Synchronize user set startThreshold and restartThreshold with ExoPlayer.
        syncStartAndRestartThresholdWithExoPlayer()

        // Reset the load control once all values are set.
        loadControl.reset(true)
    }

    private fun enablePreloadingOnFirstPlay() {
        scope.launch {
            store.playbackState.playerState.flow
                .filter { it.isActive }
                .take(1) // Take the first active state
                .collect {
                    store.dispatch(PlaybackAction.ResetAction)
                }
        }
    }

    private fun syncPreloadingStatusWithExoPlayer() {
        // Apply the current value now so the load control matches before the flow emits.
        loadControl.setContinueLoading(store.playbackState.playing.value)

        scope.launch {
            store.playbackState.playing.flow.collect {
                loadControl.setContinueLoading(it)
            }
        }
    }

    private fun syncStartAndRestartThresholdWithExoPlayer() {
        loadControl.setBufferForPlaybackSeconds(store.playerStore.startThreshold.value)
        loadControl.setBufferForPlaybackAfterRebufferSeconds(store.playerStore.restartThreshold.value)

        scope.launch {
            store.playerStore.startThreshold.flow.collect {
                loadControl.setBufferForPlaybackSeconds(it)
            }
        }

        scope.launch {
            store.playerStore.restartThreshold.flow.collect {
                loadControl.setBufferForPlaybackAfterRebufferSeconds(it)
            }
        }
    }

    private fun syncTargetBufferLevelWithExoPlayer() {
        loadControl.setMaxBufferSeconds(store.playerStore.targetBufferLevel.value)
        // Min and max both get the target level, so the buffer aims at one value.
        loadControl.setMinBufferSeconds(store.playerStore.targetBufferLevel.value)
        loadControl.setBackBufferDurationSeconds(store.playerStore.bufferEnd.value)

        scope.launch {
            store.playerStore.targetBufferLevel.flow.collect {
                loadControl.setMaxBufferSeconds(it)
                loadControl.setMinBufferSeconds(it)
                // Reset only after both bounds change, so it sees a consistent pair. Threshold and
                // back-buffer updates never reset.
                loadControl.reset(false)
            }
        }

        scope.launch {
            store.playerStore.bufferEnd.flow.collect {
                loadControl.setBackBufferDurationSeconds(it)
            }
        }
    }

    override fun dispose() {
        // Cancelling stops every collector, and nothing relaunches them afterwards.
        scope.cancel()
    }
}
