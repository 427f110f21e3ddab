/*
 * Decides whether one track may be selected. Trick-play tracks always pass, and other tracks are
 * checked against the configured video or audio filter for their type.
 */
package com.bitmovin.player.quality2

import com.bitmovin.player.api.media.MediaFilter
import com.bitmovin.player.core.PlayerEnvironment
import com.bitmovin.player.mediautil.includes
import com.bitmovin.player.mediautil.isTrickPlay
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo

internal fun isTrackAllowed(
    configService: PlayerEnvironment,
    mappedTrackInfo: MappedTrackInfo,
    trackGroup: TrackGroup,
    trackIndex: Int,
): Boolean {
    if (trackGroup.getFormat(trackIndex).isTrickPlay()) {
        // Always allow trick play tracks to be selected
        return true
    }

    val selectedFilter = when (trackGroup.type) {
        C.TRACK_TYPE_VIDEO -> configService.playerConfig.playbackConfig.videoFilter
        C.TRACK_TYPE_AUDIO -> configService.playerConfig.playbackConfig.audioFilter
        else -> MediaFilter.None
    }

    // The filter receives the value findTrackIndex returns for this track, and the track is
    // allowed only when the filter does not include that value; track types other than audio and
    // video use MediaFilter.None.
    return !selectedFilter.includes(mappedTrackInfo.findTrackIndex(trackGroup, trackIndex))
}
