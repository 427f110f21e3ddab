/*
 * Emits SubtitleTrackChanged and SubtitleChanged source events for whichever subtitle selection is
 * in force: the remote-selected track while connected, and the local selected track while
 * disconnected. One collector on the connection state cancels the other mode's job and starts the
 * matching one. Other connection states leave the running job as it is. The local path also writes
 * into remoteSelectedSubtitle, so both paths compare against the same last track.
 */
package com.bitmovin.player.subtitle2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.connection.ConnectionState
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.SourceStore3
import com.bitmovin.player.trackselection.BitmovinTrackSelector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class SelectedSubtitleTrackProcessor(
    private val store: SourceStore3,
    private val eventEmitter: SourceEmitter,
    private val trackSelector: BitmovinTrackSelector,
    scopeProvider: CoroutineScopeProvider,
) : Disposable {
    private var remoteSelectedSubtitle: SubtitleTrack? = null
    private var localSelectedSubtitle: SubtitleTrack? = null

    private val scope: CoroutineScope = scopeProvider.createMainScope()

    private var remoteJob: Job? = null
    private var localJob: Job? = null

    init {
        scope.launch {
            val store = store

            store.playerStore.connectionState.flow.collect {
                if (it == ConnectionState.Connected) {
                    localJob?.cancel()
                    remoteJob = scope.launch {
                        continuouslyProcessRemoteSelectedSubtitleTrack()
                    }
                } else if (it == ConnectionState.Disconnected) {
                    remoteJob?.cancel()
                    localJob = scope.launch {
                        continuouslyProcessLocalSelectedSubtitleTrack()
                    }
                }
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private suspend fun continuouslyProcessRemoteSelectedSubtitleTrack() {
        store.state.remoteSelectedSubtitleTrack.flow.collect {
            emitSubtitleChangedEvents(remoteSelectedSubtitle, it)

            remoteSelectedSubtitle = it
        }
    }

    private suspend fun continuouslyProcessLocalSelectedSubtitleTrack() {
        store.state.selectedSubtitleTrack.flow.collect { newSubtitle ->
            if (newSubtitle != localSelectedSubtitle) {
                // Only a real change of the local selection makes the selector re-evaluate. A
                // repeated value skips this call.
                trackSelector.invalidateSelection()
            }

            emitSubtitleChangedEvents(
                remoteSelectedSubtitle?.takeIf { !it.isForced },
                newSubtitle?.takeIf { !it.isForced },
            )

            // The track is stored unfiltered, so the next comparison applies the forced filter
            // again.
            remoteSelectedSubtitle = newSubtitle
            localSelectedSubtitle = newSubtitle
        }
    }

    private fun emitSubtitleChangedEvents(oldTrack: SubtitleTrack?, newTrack: SubtitleTrack?) {
        if (newTrack == oldTrack) {
            return
        }
        // Both events carry the same old and new pair and are emitted in this order.
        eventEmitter.emit(SourceEvent.SubtitleTrackChanged(oldTrack, newTrack))
        eventEmitter.emit(SourceEvent.SubtitleChanged(oldTrack, newTrack))
    }
}
