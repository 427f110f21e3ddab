package com.bitmovin.player.audio

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.google.android.exoplayer2.p3_2
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * A mapper for creating a audio quality list from the provided track group infos.
 */
internal interface AudioQualityMapper {

  /**
   * Maps a list of track group infos to a map of audio track to audio qualities.
   *
   * @param trackGroupInfos The track group infos.
   * @param mappedTrackInfo The mapping of all available renderers and track groups.
   * @param defaultTrackId The id of the default audio track.
   * @return A map of audio tracks to a list of audio qualities.
   */
    fun mapTrackQualities(
    trackGroupInfos: List<p3_2.a_2>,
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    defaultTrackId: String?,
  ): Map<AudioTrack, List<AudioQuality>>
}
