/*
 * Adds extra formats to a period's track groups and resolves a period UID within a timeline window
 * to a CombinedPeriodId.
 */
package com.bitmovin.player.loading

import android.util.Pair
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray

internal fun filterTrackGroups(trackGroups: TrackGroupArray, formats: List<Format>): TrackGroupArray {
    return filterTrackGroupsByFormats(trackGroups, formats)
}

internal fun Timeline.findPeriod(
    initialPeriodUid: Any,
    window: Timeline.Window,
): CombinedPeriodId? {
    return findPeriodInWindow(
        initialPeriodUid = initialPeriodUid,
        window = window,
    )
}

private fun filterTrackGroupsByFormats(trackGroups: TrackGroupArray, formats: List<Format>): TrackGroupArray {

    // With no formats the input is returned unchanged. Otherwise every group is kept in order and
    // one group holding all the formats is added, so 2 groups plus 3 formats give 3 groups.
    if (formats.isNotEmpty()) {
        val groupsList = (0 until trackGroups.length).map { trackGroups[it] }
        return TrackGroupArray(
            *(groupsList + TrackGroup(*formats.toTypedArray())).toTypedArray()
        )
    }
    return trackGroups
}

private fun Timeline.findPeriodInWindow(
    initialPeriodUid: Any,
    window: Timeline.Window
): CombinedPeriodId? {
    // A single-period window pairs its only period's UID with the initial UID, with no matching.
    if (window.firstPeriodIndex == window.lastPeriodIndex) {
        return CombinedPeriodId.create(
            inlineSourceUid = getUidOfPeriod(window.firstPeriodIndex),
            originalSourceUid = initialPeriodUid
        )
    }

    for (i in window.firstPeriodIndex..window.lastPeriodIndex) {
        val periodUid = getUidOfPeriod(i)
        // Otherwise the first period whose UID is a Pair with the initial UID as its second
        // element wins, and no match gives null.
        if (periodUid is Pair<*, *> && periodUid.second == initialPeriodUid) {
            return CombinedPeriodId.create(
                inlineSourceUid = periodUid,
                originalSourceUid = initialPeriodUid
            )
        }
    }
    return null
}
