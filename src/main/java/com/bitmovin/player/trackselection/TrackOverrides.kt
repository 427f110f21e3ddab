/*
 * Turns a source's chosen audio track and quality, video quality and subtitle track into
 * TrackSelectionOverride entries on a parameters builder. The public add functions delegate to
 * private apply functions. These find the renderer index for a track type, then the group and
 * index whose format id matches the requested id. Choices left at their automatic or default value
 * add nothing, except that a null subtitle passes true to x0 for the text renderer.
 */
package com.bitmovin.player.trackselection

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.audio.TrackIdMapper
import com.bitmovin.player.loading.SourceIdentifier
import com.bitmovin.player.loading.toFormatList
import com.bitmovin.player.quality.QualityProvider
import com.bitmovin.player.state.SourceStore2
import com.bitmovin.player.state.getActiveSelectedAudio
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

internal fun TrackSelectionParameters.Builder.addAudioOverrides(
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    trackIdMapper: TrackIdMapper,
    track: AudioTrack?,
    quality: AudioQuality,
    trackToUpdate: AudioTrack?,
) = applyAudioOverrides(mappedTrackInfo, trackIdMapper, track, quality, trackToUpdate)

/**
 * Gets the audio track to be updated at the given media period id.
 *
 * @param mediaPeriodId The period id of the audio track to be updated in the buffer.
 * @param sourceState The state of the source the media period belongs to.
 */
internal fun getAudioTrack(mediaPeriodId: MediaPeriodId, sourceState: SourceStore2): AudioTrack? {
    return findAudioTrackForPeriod(mediaPeriodId, sourceState)
}

private fun findAudioTrackForPeriod(mediaPeriodId: MediaPeriodId, sourceState: SourceStore2): AudioTrack? {
    val sourceId = SourceIdentifier.create(mediaPeriodId.periodUid)
    // Compares the identifier derived from periodUid with activePeriodId; a match yields the
    // active selected audio track, and any other period yields null.
    return if (sourceId == sourceState.activePeriodId.value) {
        sourceState.getActiveSelectedAudio()?.track
    } else {
        null
    }
}

internal fun DefaultTrackSelector.Parameters.Builder.addSubtitleOverride(
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    track: SubtitleTrack?,
) = applySubtitleOverride(mappedTrackInfo, track)

internal fun TrackSelectionParameters.Builder.addVideoOverride(
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    quality: VideoQuality
) = applyVideoOverride(mappedTrackInfo, quality)


private fun TrackSelectionParameters.Builder.applyAudioOverrides(
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    trackIdMapper: TrackIdMapper,
    track: AudioTrack?,
    quality: AudioQuality,
    trackToUpdate: AudioTrack?
) {
    // Nothing to override when no track is chosen and quality is "auto".
    if (track == null && quality.id == "auto") return

    // Both lookups go through the TrackIdMapper and then must match a group of the current audio
    // renderer, otherwise they are null.
    val trackGroup = track?.let { selectedTrack ->
        findTrackGroup(mappedTrackInfo, trackIdMapper.getTrackGroup(selectedTrack.id))
    }
    val updatedTrackGroup = trackToUpdate?.let { updatedTrack ->
        findTrackGroup(mappedTrackInfo, trackIdMapper.getTrackGroup(updatedTrack.id))
    }

    // The selected track takes precedence over the track to update
    val matchingGroup = trackGroup ?: updatedTrackGroup ?: return
    // A quality of "auto" or an unknown quality id gives an empty index list; a match gives a
    // single index.
    val trackIndices = getQualityIndices(matchingGroup, quality.id)
    H(TrackSelectionOverride(matchingGroup, trackIndices))
}

private fun getQualityIndices(trackGroup: TrackGroup, qualityId: String): List<Int> {
    if (qualityId == "auto") {
        return emptyList()
    }

    // Example: a qualityId matching the third format gives listOf(2); no match gives -1, which
    // becomes an empty list.
    return trackGroup.toFormatList()
        .indexOfFirst { it.h == qualityId }
        .takeIf { it != -1 }
        ?.let { listOf(it) }
        ?: emptyList()
}

private fun TrackSelectionParameters.Builder.applyVideoOverride(
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    quality: VideoQuality
) {
    // A quality equal to QualityProvider.DEFAULT_VIDEO_QUALITY adds no override.
    val trackOverride = quality == QualityProvider.DEFAULT_VIDEO_QUALITY

    if (trackOverride) {
        return
    }

    // An id not present in the video renderer's groups yields null, and nothing is added.
    val identifier = findTrackIdentifier(mappedTrackInfo, quality.id, C.TRACK_TYPE_VIDEO)
    if (identifier != null) {
        H(identifier.toTrackOverride())
    }
}

private fun findTrackIdentifier(
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    qualityId: String,
    trackType: Int
): TrackIdentifier? {
    val rendererIndex = findRendererIndex(mappedTrackInfo, trackType)
    // No renderer of this type means no identifier.
    if (rendererIndex == -1) return null

    // Scans groups, then tracks, in order and returns the first format whose h equals qualityId.
    for (groupIndex in 0 until mappedTrackInfo.getTrackGroups(rendererIndex).h) {
        for (trackIndex in
        0 until mappedTrackInfo.getTrackGroups(rendererIndex).get(groupIndex).h) {
            val format = mappedTrackInfo.getTrackGroups(rendererIndex).get(groupIndex).c(trackIndex)
            if (format.h == qualityId) {
                return TrackIdentifier(mappedTrackInfo.getTrackGroups(rendererIndex).get(groupIndex), trackIndex)
            }
        }
    }

    return null
}

private fun DefaultTrackSelector.Parameters.Builder.applySubtitleOverride(
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    track: SubtitleTrack?
) {
    if (track == null) {
        // A null subtitle passes true to x0 for the text renderer and adds no override.
        x0(findRendererIndex(mappedTrackInfo, C.TRACK_TYPE_TEXT), true)

        return
    }

    // A chosen subtitle passes false to x0 before searching the text renderer for track.id.
    x0(findRendererIndex(mappedTrackInfo, C.TRACK_TYPE_TEXT), false)

    val identifier = findTrackIdentifier(mappedTrackInfo, track.id, C.TRACK_TYPE_TEXT)
    if (identifier != null) {
        H(identifier.toTrackOverride())
    }
}

/**
 * Wraps the single found track index as a one-element override.
 */
private fun TrackIdentifier.toTrackOverride() =
    TrackSelectionOverride(trackGroup, listOf(trackIndex))

/**
 * Returns the first index below d() whose e(index) equals type, or -1 when none does.
 */
private fun findRendererIndex(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, type: Int): Int {
    for (index in 0 until mappedTrackInfo.d()) {
        if (mappedTrackInfo.e(index) == type) {
            return index
        }
    }

    return -1
}

/**
 * Returns the group among the audio renderer's groups that equals trackGroup, or null when
 * trackGroup is null or absent.
 */
private fun findTrackGroup(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, trackGroup: TrackGroup?): TrackGroup? {
    val rendererIndex = findRendererIndex(mappedTrackInfo, C.TRACK_TYPE_AUDIO)
    val tracks = mappedTrackInfo.getTrackGroups(rendererIndex)
    var targetTrack: TrackGroup? = null
    for (trackIndex in 0 until tracks.h) {
        if (tracks.get(trackIndex) == trackGroup ) {
            targetTrack = tracks.get(trackIndex)
        }
    }
    return targetTrack
}
