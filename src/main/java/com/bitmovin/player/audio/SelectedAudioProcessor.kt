/*
 * Turns the store's selected-audio state into source events, following the remote state while
 * connected and the local state while disconnected. One collector watches the connection state and
 * starts a per-mode collector, cancelling both earlier jobs first so that only one is running.
 * Each per-mode collector compares every new selection with the shared last-seen selection, emits
 * track and quality change events, and then stores the new selection. All coroutines run in one
 * main scope, which dispose cancels.
 */
package com.bitmovin.player.audio

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.loading.matchesIdentifier
import com.bitmovin.player.remote.ConnectionState
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.selection.AudioSelection
import com.bitmovin.player.selection.getAudioQuality
import com.bitmovin.player.state.SourceStore3
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class SelectedAudioProcessor (
    scopeProvider: CoroutineScopeProvider,
    private val store: SourceStore3,
    private val eventEmitter: SourceEmitter,
) : Disposable {
    private val scope = scopeProvider.createMainScope()
    private var remoteJob: Job? = null
    private var localJob: Job? = null
    private var selectedTrack: AudioSelection? = null

    init {
        scope.launch {
            store.remoteState
                .connectionState
                .flow
                .collect { connectionState ->
                    if (connectionState == ConnectionState.Connected) {
                        localJob?.cancel()
                        remoteJob?.cancel()
                        remoteJob = scope.launch {
                            continuouslyProcessRemoteSelectedAudio()
                        }
                    } else if (connectionState ==  ConnectionState.Disconnected) {
                        remoteJob?.cancel()
                        localJob?.cancel()
                        localJob = scope.launch {
                            continuouslyProcessLocalSelectedAudio()
                        }
                    }
                }
        }
    }

    /**
     * Cancelling the scope stops the connection collector and both per-mode jobs.
     */
    override fun dispose() {
        scope.cancel()
    }

    private suspend fun continuouslyProcessRemoteSelectedAudio() {
        store.state.remoteSelectedAudio
            .flow
            .collect { selectedAudio ->
                val newSelection = selectedAudio?.let { AudioSelection(it, null, true) }

                emitAudioChangeEvents(
                    oldSelection = selectedTrack,
                    newSelection = newSelection,
                )

                // selectedTrack is shared by both modes, so after a mode switch the first value is
                // compared with the other mode's last selection.
                selectedTrack = newSelection
            }
    }

    private suspend fun continuouslyProcessLocalSelectedAudio() {
        combine(
            flow = store.state.activeSource.flow,
            flow2 = store.state.audioSelections.flow,
        ) { activeSource, audioSelectionMap ->
            // The matching key is looked up in the store's current selections, not in the combined map
            val uuid = store.state.audioSelections.value.keys.firstOrNull { localSourceConfig ->
                matchesIdentifier(localSourceConfig, activeSource)
            }
            // uuid stays null when no store key matches the active source.
            audioSelectionMap[uuid]
        }.collect { selectedAudio ->
            emitAudioChangeEvents(
                oldSelection = selectedTrack,
                newSelection = selectedAudio,
            )
            selectedTrack = selectedAudio
        }
    }

    private fun emitAudioChangeEvents(oldSelection: AudioSelection?, newSelection: AudioSelection?) {
        // Both track events carry the same old and new tracks and are emitted together only when
        // the tracks differ.
        if (oldSelection?.track != newSelection?.track) {
            eventEmitter.emit(
                SourceEvent.AudioTrackChanged(
                    oldSelection?.track,
                    newSelection?.track,
                )
            )
            eventEmitter.emit(
                SourceEvent.AudioChanged(
                    oldSelection?.track,
                    newSelection?.track,
                )
            )
        }

        // Quality is compared on its own, so a quality change on an unchanged track emits only
        // AudioQualityChanged.
        if (oldSelection?.let { getAudioQuality(it) } != newSelection?.let { getAudioQuality(it) }) {
            eventEmitter.emit(
                SourceEvent.AudioQualityChanged(
                    oldSelection?.let { getAudioQuality(it) },
                    newSelection?.let { getAudioQuality(it) },
                )
            )
        }
    }
}
