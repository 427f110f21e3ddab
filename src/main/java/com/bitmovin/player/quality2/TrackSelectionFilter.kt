package com.bitmovin.player.quality2

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo

/**
 * A Filter for [TrackSelection's][TrackSelection] which determines which tracks are enabled or disabled. See
 * [isTrackAllowed].
 */
internal interface TrackSelectionFilter {
    /**
     * @return `true` if the specified track is allowed to be selected, `false` otherwise.
     */
    fun accept(mappedTrackInfo: MappedTrackInfo, trackGroup: TrackGroup, trackIndex: Int): Boolean
}
