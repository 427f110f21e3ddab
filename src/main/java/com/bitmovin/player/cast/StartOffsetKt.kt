/*
 * Gives the start offset for casting only when it is measured from the timeline start, else null.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.TimelineReferencePoint

val SourceOptions.castStartOffset: Double?
    get() = if (startOffsetTimelineReference == TimelineReferencePoint.Start) {
        startOffset
    } else {
        null
    }
