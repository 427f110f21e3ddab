/*
 * Hands a period's tracks to a TrackSelectionCallback. Each Tracks.Group is unwrapped to its media
 * track group, kept in order, packed into a TrackGroupArray and passed with the period and
 * timeline to onTracksSelected.
 */
package com.bitmovin.player.quality2

import com.bitmovin.player.loading.CombinedPeriodId
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroupArray

internal fun TrackSelectionCallback.dispatchTrackGroups(
    periodId: CombinedPeriodId,
    tracksInfo: Tracks,
    timeline: Timeline
) = collectTrackGroups(periodId, tracksInfo, timeline)

private fun TrackSelectionCallback.collectTrackGroups(periodId: CombinedPeriodId, tracksInfo: Tracks, timeline: Timeline) {
    val mediaTrackGroups = tracksInfo.groups.map {
        it.mediaTrackGroup
    }
    val trackGroupArray = TrackGroupArray(*mediaTrackGroups.toTypedArray())
    onTracksSelected(periodId, trackGroupArray, timeline)
}
