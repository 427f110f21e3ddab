/*
 * Keeps the audio track selection in sync between the local store and a cast device, in both
 * directions. Player-state messages from the device update the last reported track and dispatch an
 * audio-track-changed action. A coroutine follows the active stream id and forwards that source's
 * remote selected audio track to the device. The shared selectedAudioTrack field stops the two
 * directions from echoing each other, and dispose unsubscribes and cancels every coroutine.
 */
package com.bitmovin.player.audio

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.cast.CastPlayer2
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.event.PrivateCastEvent
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.PlayerAction
import com.bitmovin.player.state.SourceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Keeps the remote audio track selection on the cast device in sync with the remote audio track preference.
 */
internal class RemoteSelectedAudioTrackProcessor(
    scopeProvider: CoroutineScopeProvider,
    private val store: PlaybackStateStore,
    private val castMessagingService: CastPlayer2,
) : Disposable {

    private val scope: CoroutineScope = scopeProvider.createMainScope()
    private var job: Job? = null
    /**
     * Last audio track reported by the cast device; it stays null until a non-null track is
     * reported.
     */
    private var selectedAudioTrack: AudioTrack? = null

    /**
     * Dispatches only when the reported track differs from the last one, so repeated messages with
     * the same track produce no actions; the source id is the active stream id at the time of the
     * message.
     */
    private val listener = { event: PrivateCastEvent.PlayerState ->
        val audioTrack = event.playerState.audio
        if (audioTrack != selectedAudioTrack) {
            selectedAudioTrack = audioTrack
            store.dispatch(
                PlayerAction.AudioTrackChangedEvent(
                    sourceId = store.playbackState.state.value,
                    audioTrack = audioTrack,
                ),
            )
        }
    }

    init {
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, listener)

        scope.launch {
            continuouslySelectActiveAudioTrackOnRemoteDevice()
        }
    }

    private suspend fun continuouslySelectActiveAudioTrackOnRemoteDevice() {
        store.playbackState.state.asFlow()
            .collect { activeStreamId ->
                job?.cancel()
                // Cancelling the previous job first means only the currently active source's
                // preference is forwarded to the device after a stream switch.
                job = scope.launch {
                    store.requireState(SourceState::class, activeStreamId)
                        .remoteSelectedAudioTrack
                        .asFlow()
                        .collect { remoteSelectedAudioTrack ->
                            // prevent sending messages to cast device again from this processor if the audio track is
                            // already selected on the cast device.
                            if (remoteSelectedAudioTrack != selectedAudioTrack) {
                                // A null preference is sent as a null id.
                                castMessagingService.setAudio(remoteSelectedAudioTrack?.id)
                            }
                        }
                }
            }
    }

    override fun dispose() {
        // Unsubscribing stops cast messages from dispatching actions once the processor is
        // disposed.
        castMessagingService.unsubscribe(listener)
        scope.cancel()
    }
}
