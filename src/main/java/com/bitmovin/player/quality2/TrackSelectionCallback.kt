/*
 * Receives a period's combined id, its available track groups and the timeline once tracks are
 * selected.
 */
package com.bitmovin.player.quality2

import com.bitmovin.player.loading.CombinedPeriodId
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray

internal fun interface TrackSelectionCallback {
    fun onTracksSelected(
        id: CombinedPeriodId,
        availableTracks: TrackGroupArray,
        timeline: Timeline,
    )
}
