package com.bitmovin.player.quality2

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo

/**
 * Finds the renderer of [trackGroup]'s type that holds it and returns the result of getTrackSupport()
 * for that renderer, or 0 if there is none.
 */
internal fun MappedTrackInfo.findTrackIndex(trackGroup: TrackGroup, trackIndex: Int): Int {
    // Returns a track support value, not an index. The first renderer of the group's type that
    // holds the group wins.
    var indexInRenderer: Int
    for (rendererIndex in 0 until this.rendererCount) {
        if (this.getRendererType(rendererIndex) == trackGroup.type) {
            // Found a renderer of the group's type
            indexInRenderer =
                this.getTrackGroups(rendererIndex).indexOf(trackGroup)
            // Return the support of this specific track in the group
            if (indexInRenderer != C.INDEX_UNSET) {
                return identity(this.getTrackSupport(rendererIndex, indexInRenderer, trackIndex))
            }
        }
    }
    // No renderer of that type holds the group.
    return identity(0)
}
