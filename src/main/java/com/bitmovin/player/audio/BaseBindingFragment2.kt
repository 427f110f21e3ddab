/*
 * Keeps the source's audio track and audio quality events in step with the store, using the remote
 * track list while connected and the local track selection while disconnected. A collector on the
 * connection state switches between two jobs on one main scope, so only the path for the latest
 * state normally runs. Both paths diff new data against the remembered fields through
 * emitTrackChanges and then overwrite those fields. The diff must run before the fields change,
 * because it reads them as the previous state.
 */
package com.bitmovin.player.audio

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.loading.matchesIdentifier
import com.bitmovin.player.remote.ConnectionState
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.SourceStore3
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class BaseBindingFragment2(
    scopeProvider: CoroutineScopeProvider,
    private val store: SourceStore3,
    private val eventEmitter: SourceEmitter,
) : Disposable {
    private var localJob: Job? = null
    private var remoteJob: Job? = null
    /**
     * Previous per-track qualities from the local path; the remote path resets it to empty.
     */
    private var trackQualities: Map<AudioTrack, List<AudioQuality>> = mapOf()
    /**
     * Previous remote track list; the local path resets it to empty.
     */
    private var audioTracks: List<AudioTrack> = listOf()
    /**
     * Qualities of the previously selected track, used as the old side of the quality diff.
     */
    private var audioQualities: List<AudioQuality> = listOf()

    /**
     * Cancelling this scope in dispose also cancels the connection collector and both child jobs.
     */
    private val scope = scopeProvider.createMainScope()

    init {
        // Remote tracks are processed while connected, local ones while disconnected
        scope.launch {
            store.remoteState.connectionState.flow.collect {
                when (it) {
                    ConnectionState.Connected -> {
                        // The other path's job is cancelled before this one starts, so both never
                        // diff against the shared fields at once.
                        localJob?.cancel()
                        remoteJob = scope.launch {
                            continuouslyProcessRemoteAudioTracks()
                        }
                    }
                    ConnectionState.Disconnected -> {
                        remoteJob?.cancel()
                        localJob = scope.launch {
                            continuouslyProcessLocalAudio()
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges both remembered sources of tracks, so a switch between paths still reports the tracks
     * of the path just left as removed. Only the keys are read by callers.
     */
    private fun buildTrackQualityMap(): Map<AudioTrack, List<AudioQuality>> =
        trackQualities.plus(audioTracks.associateWith { listOf() })

    override fun dispose() {
        scope.cancel()
    }

    private suspend fun continuouslyProcessRemoteAudioTracks() {
        combine(
            store.state.audioTracks.flow,
            store.state.selectedAudioTrack.flow,
        ) { tracks, track ->
            tracks to track
        }.collect { (tracks, track) ->
            val newTrackQualities = tracks.associateWith { listOf<AudioQuality>() }

            // Each remote track is mapped to an empty quality list, so the selected remote track
            // never adds qualities.
            emitTrackChanges(newTrackQualities, track)

            // Stored after emitting so the next emission diffs against this snapshot.
            trackQualities = mapOf()
            audioTracks = tracks
            audioQualities = listOf()
        }
    }

    private suspend fun continuouslyProcessLocalAudio() {
        combine(
            store.state.currentSource.flow,
            store.state.trackQualities.flow,
            store.state.audioSelection.flow
        ) { currentSource, trackQualities, audioSelection ->
            val combinedPeriodId =
                trackQualities.keys.firstOrNull { it.matchesIdentifier(currentSource) }
            // The first key matching the current source picks the period; with no match, the map
            // is empty and every known track is reported removed.
            val currentTrackQualities =
                if (combinedPeriodId != null) {
                    trackQualities[combinedPeriodId]
                } else {
                    null
                } ?: mapOf()

            val audioTrack =
                if (combinedPeriodId != null) {
                    audioSelection[combinedPeriodId]
                } else {
                    null
                }

            currentTrackQualities to audioTrack
        }.collect { (trackQualities, audioTrack) ->
            emitTrackChanges(trackQualities, audioTrack?.track)

            this.trackQualities = trackQualities
            audioTracks = listOf()
            // Keeps the selected track's qualities, or empty when nothing is selected.
            audioQualities = audioTrack?.let { trackQualities[it.track] } ?: listOf()
        }
    }

    private fun emitTrackChanges(
        newTrackQualities: Map<AudioTrack, List<AudioQuality>>,
        selectedAudioTrack: AudioTrack?
    ) {
        // Example: previous {A, B} and new {B, C} give removed {A} and added {C}.
        val oldTrackMapEntries = buildTrackQualityMap().minus(newTrackQualities.keys)
        val newTrackMapEntries = newTrackQualities.minus(buildTrackQualityMap().keys)

        // A single playback time is read once and shared by every removal and addition event in
        // this batch.
        val time = store.playbackState.currentTime.value

        for (track in oldTrackMapEntries.keys) {
            eventEmitter.emit(SourceEvent.AudioTrackRemoved(track))
            eventEmitter.emit(SourceEvent.AudioRemoved(track, time))
        }

        for (track in newTrackMapEntries.keys) {
            eventEmitter.emit(SourceEvent.AudioTrackAdded(track))
            eventEmitter.emit(SourceEvent.AudioAdded(track, time))
        }

        if (oldTrackMapEntries.isNotEmpty() || newTrackMapEntries.isNotEmpty()) {
            // The fields are not yet updated, so buildTrackQualityMap still gives the previous
            // keys, here [A, B], against the new [B, C].
            eventEmitter.emit(
                SourceEvent.AudioTracksChanged(buildTrackQualityMap().keys.toList(), newTrackQualities.keys.toList()))
        }

        // Falls back to empty when no track is selected or the selected track is not in the new
        // map.
        val newAudioQualities = selectedAudioTrack?.let { newTrackQualities[it] } ?: listOf()

        emitQualityChanges(newAudioQualities)
    }

    private fun emitQualityChanges(newAudioQualities: List<AudioQuality>) {
        // Example: old [q1, q2] and new [q2, q3] give removed [q1], added [q3], then one changed
        // event.
        val removedAudioQualities = audioQualities.minus(newAudioQualities)
        val addedAudioQualities = newAudioQualities.minus(audioQualities)

        for (quality in removedAudioQualities) {
            eventEmitter.emit(SourceEvent.AudioQualityRemoved(quality))
        }

        for (quality in addedAudioQualities) {
            eventEmitter.emit(SourceEvent.AudioQualityAdded(quality))
        }

        if (removedAudioQualities.isNotEmpty() || addedAudioQualities.isNotEmpty()) {
            eventEmitter.emit(SourceEvent.AudioQualitiesChanged(audioQualities, newAudioQualities))
        }
    }
}
