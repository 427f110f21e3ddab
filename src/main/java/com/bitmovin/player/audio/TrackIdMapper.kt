package com.bitmovin.player.audio

import com.google.android.exoplayer2.source.TrackGroup

/**
 * A mapper between audio track ids and [TrackGroup]s.
 */
internal interface TrackIdMapper {

  /**
   * Finds the audio track group for a specific audio track id.
   */
    fun findTrackGroup(audioTrackId: String): TrackGroup?

  /**
   * Provides the id for a specific audio track group.
   */
    fun getTrackId(trackGroup: TrackGroup): String?
}
