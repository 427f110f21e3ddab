/*
 * Declares how one track group, together with its mapped track info, becomes the list of audio
 * qualities offered for it.
 */
package com.bitmovin.player.audio2

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo

internal interface AudioQualityMapper {

    fun getAudioQualities(
        trackGroup: TrackGroup,
        mappedTrackInfo: MappedTrackInfo,
    ): List<AudioQuality>
}
