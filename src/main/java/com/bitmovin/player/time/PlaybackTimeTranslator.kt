/*
 * Keeps the store's playback time in step with whichever time source matches the connection state.
 * At construction it collects changes of store.connection.state on a main scope. Each Connected or
 * Disconnected value cancels both polling jobs and starts one loop that dispatches
 * SetPlaybackTimeAction from the remote or local LivePlaybackInfo every 25 ms. reset pushes one
 * value from the matching source on demand, and dispose cancels the scope, which ends the
 * collector and any running loop.
 */
package com.bitmovin.player.time

import com.bitmovin.player.connection.ConnectionState
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.PlaybackAction
import com.bitmovin.player.state.PlaybackStateStore
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackTimeTranslator(
    scopeProvider: CoroutineScopeProvider,
    private val store: PlaybackStateStore,
    private val localPlaybackTimeProvider: LivePlaybackInfo,
    private val remotePlaybackTimeProvider: LivePlaybackInfo?
) : PlaybackTimeTranslatorStore {

    /**
     * Every coroutine here is launched in this scope, so cancelling it in dispose stops all of
     * them at once.
     */
    private val scope = scopeProvider.createMainScope()
    /**
     * The collector cancels both jobs before launching one, so at most one polling loop runs at a
     * time.
     */
    private var localTimeJob: Job? = null
    private var remoteTimeJob: Job? = null

    init {
        scope.launch {
            store.connection.state.changes.collect(ConnectionStateCollector())
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    override fun reset() {
        // Reads the current state once instead of waiting for a change; any state other than
        // Connected or Disconnected dispatches nothing.
        val connectionState = store.connection.state.value

        when (connectionState) {
            ConnectionState.Connected -> {
                // A Connected state requires that a remote provider was passed to the constructor.
                val playbackTime = remotePlaybackTimeProvider!!.currentTime
                store.dispatch(PlaybackAction.SetPlaybackTimeAction(playbackTime))
            }
            ConnectionState.Disconnected -> {
                val playbackTime = localPlaybackTimeProvider.currentTime
                store.dispatch(PlaybackAction.SetPlaybackTimeAction(playbackTime))
            }
            else -> {}
        }
    }

    private suspend fun continuouslyUpdateLocalPlaybackTime() {
        // The loop checks its own coroutine's active flag, so cancelling its job or the scope ends
        // it; delay also stops on cancellation.
        while (coroutineContext.isActive) {
            store.dispatch(PlaybackAction.SetPlaybackTimeAction(localPlaybackTimeProvider.currentTime))
            delay(25L)
        }
    }

    private suspend fun continuouslyUpdateRemotePlaybackTime() {
        while (coroutineContext.isActive) {
            val playbackTime = remotePlaybackTimeProvider!!.currentTime
            store.dispatch(PlaybackAction.SetPlaybackTimeAction(playbackTime))
            delay(25L)
        }
    }

    private inner class ConnectionStateCollector : FlowCollector<ConnectionState> {

        override suspend fun emit(value: ConnectionState) {
            handleConnectionState(state = value)
        }

        /**
         * Because both jobs are cancelled first, a repeated Connected value restarts the remote
         * loop instead of adding a second one.
         */
        private suspend fun handleConnectionState(state: ConnectionState) {
            when (state) {
                ConnectionState.Connected -> {
                    localTimeJob?.cancel()
                    remoteTimeJob?.cancel()
                    remoteTimeJob = scope.launch { continuouslyUpdateRemotePlaybackTime() }
                }
                ConnectionState.Disconnected -> {
                    remoteTimeJob?.cancel()
                    localTimeJob?.cancel()
                    localTimeJob = scope.launch { continuouslyUpdateLocalPlaybackTime() }
                }
                else -> {}
            }
        }
    }
}
