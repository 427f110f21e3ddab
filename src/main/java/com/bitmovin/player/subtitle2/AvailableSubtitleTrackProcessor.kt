/*
 * Keeps one list of usable subtitle tracks and reports its changes as source events. The
 * connection state picks the feed: while connected, remote tracks from the store are followed;
 * while disconnected, local tracks are built from the source, side-loaded, period and manifest
 * state. Each new list is compared with the stored one in updateTracks, and only then does it
 * replace the stored one.
 */
package com.bitmovin.player.subtitle2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.connection.ConnectionState
import com.bitmovin.player.loading.matchesIdentifier
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.SourceStore3
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Used to process all [SubtitleTrack]s that can be used with the player.
 * Whenever the available tracks change, added and removed events are dispatched.
 */
internal class AvailableSubtitleTrackProcessor(
    scopeProvider: CoroutineScopeProvider,
    private val store: SourceStore3,
    private val eventEmitter: SourceEmitter,
) : Disposable {
    private val scope = scopeProvider.createMainScope()
    private var remoteJob: Job? = null
    private var localJob: Job? = null
    /**
     * After any update only one of localTracks and remoteTracks can be non-empty, because each
     * feed clears the other; allTracks joins them into the last reported list.
     */
    private var localTracks = listOf<SubtitleTrack>()
    private var remoteTracks = listOf<SubtitleTrack>()
    private val allTracks
        get() = localTracks + remoteTracks

    init {
        scope.launch {
            // Only Connected and Disconnected switch feeds; any other state leaves the running job
            // alone. The other feed's job is cancelled first so that only the new feed keeps
            // writing the track lists.
            store.playerState.connectionState.flow.collect { connectionState ->
                if (connectionState == ConnectionState.Connected) {
                    localJob?.cancel()
                    remoteJob = scope.launch { continuouslyProcessRemoteSubtitleTracks() }
                } else if (connectionState == ConnectionState.Disconnected) {
                    remoteJob?.cancel()
                    localJob = scope.launch { continuouslyProcessLocalSubtitleTracks() }
                }
            }
        }
    }

    override fun dispose() {
        // Cancelling the scope also stops the connection collector and any running track job,
        // since they were launched in it.
        scope.cancel()
    }

    private suspend fun continuouslyProcessLocalSubtitleTracks() {
        // Once all four flows have emitted, any later emission recomputes the list from their
        // latest values.
        combine(
            store.state.source.flow,
            store.state.subtitles.sideLoaded.flow,
            store.state.subtitles.periodTracks.flow,
            store.state.subtitles.manifest.flow,
        ) { sourceId, sideLoaded, periodTracks,
            manifest,
            ->
            val periodId = periodTracks.keys.firstOrNull { it.matchesIdentifier(sourceId) }
            // Embedded tracks come from the first period key matching the current source id; with
            // no match this is null and adds nothing. Tracks also listed in the manifest are then
            // subtracted.
            val embedded = periodId?.let { periodTracks[periodId] }

            (sideLoaded + embedded.orEmpty()) - manifest
        }.collect { tracks ->
            updateTracks(tracks)
            // Assigned only after updateTracks, which reads allTracks as the old list to compare
            // against.
            localTracks = tracks
            remoteTracks = emptyList()
        }
    }

    private suspend fun continuouslyProcessRemoteSubtitleTracks() {
        store.state.subtitles.remote.flow.collect { tracks ->
            updateTracks(tracks)
            localTracks = emptyList()
            remoteTracks = tracks
        }
    }

    private fun updateTracks(newTracks: List<SubtitleTrack>) {
        // Forced tracks are dropped from both sides, so they never raise events. Example: old [A,
        // B] and new [B, C] give removed [A] and added [C], plus one changed event carrying [A, B]
        // and [B, C].
        val oldTracks = allTracks.filter { !it.isForced }
        val addedTracks = newTracks.filter {
            !it.isForced
        }
        // List subtraction compares tracks by equality.
        val removedTracks = oldTracks - addedTracks
        val addedNewTracks = addedTracks - oldTracks

        removedTracks.forEach { track ->
            eventEmitter.emit(SourceEvent.SubtitleTrackRemoved(track))
        }
        removedTracks.forEach { track ->
            eventEmitter.emit(SourceEvent.SubtitleRemoved(track))
        }
        addedNewTracks.forEach { track ->
            eventEmitter.emit(SourceEvent.SubtitleTrackAdded(track))
        }
        addedNewTracks.forEach { track ->
            eventEmitter.emit(SourceEvent.SubtitleAdded(track))
        }
        // The changed event is skipped when both non-forced lists hold the same tracks, even in a
        // different order.
        if (removedTracks.isNotEmpty() || addedNewTracks.isNotEmpty()) {
            eventEmitter.emit(SourceEvent.SubtitleTracksChanged(oldTracks, addedTracks))
        }
    }
}
