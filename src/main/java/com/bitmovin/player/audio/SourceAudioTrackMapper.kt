/*
 * Turns player track groups into a map from audio track to its qualities. Groups pass a type and
 * size filter, get a stable id from the id mapper, become an AudioTrack and have their qualities
 * looked up. Groups that yield no qualities are left out of the map, and each one is reported
 * through the event emitter.
 */
package com.bitmovin.player.audio

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.diagnostics.SourceEventEmitter
import com.bitmovin.player.quality.AudioQualityMapper
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal class SourceAudioTrackMapper(
    sourceId: String,
    sourceProvider: SourceStore,
    private val audioQualityTranslator: AudioQualityMapper,
    private val deficiencyService: SourceEventEmitter,
    private val audioTrackIdStorage: TrackIdMapper
) : AudioTrackMapper {

    /**
     * Looked up once when the mapper is built, so the source must already exist for sourceId.
     */
    private val sourceConfig = sourceProvider.getSourceById(sourceId).config

    override fun mapTrackQualities(
        trackGroupInfos: List<Tracks.Group>,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        defaultTrackId: String?
    ): Map<AudioTrack, List<AudioQuality>> {
        return trackGroupInfos
            // type 1 is the audio track type
            .filter { it.type == 1 && it.mediaTrackGroup.h > 0 }
            .map { info ->
                val trackId = audioTrackIdStorage.getTrackId(info.mediaTrackGroup)
                // With a default id, only the track whose id equals it is the default; with none,
                // the group's g() decides.
                val isDefaultTrack = defaultTrackId?.let { it == trackId } ?: info.g()
                val audioTrack = AudioTrackBuilder.createAudioTrack(info.mediaTrackGroup, sourceConfig, trackId, isDefaultTrack)
                val audioQualities = audioQualityTranslator.getAudioQualities(info.mediaTrackGroup, mappedTrackInfo)

                Pair(audioTrack, audioQualities)
            }.partition { (_, audioQualities) ->
                audioQualities.isNotEmpty()
            }.let { (audioTracks, audioTracksExcludedPerTrackGroup) ->
                audioTracksExcludedPerTrackGroup.forEach { (audioTrack, _) ->
                    AudioTrackBuilder.reportFilteredTrack(deficiencyService, audioTrack)
                }

                audioTracks
            }
            .toMap()
    }
}
