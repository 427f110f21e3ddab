package com.bitmovin.player.time

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.scope.toSecondsDouble

/**
 * Translates a live timestamp (in seconds) into a position relative to the start of the window.
 * For HLS the relative window start time is used, otherwise the window start time.
 *
 * @param liveTimeStamp A timestamp within [this]'s valid range.
 *
 * @return a position related to the start of the window.
 */
internal fun WindowInformation.getLiveOffsetFromTimestamp (
    liveTimeStamp: Double,
    sourceType: SourceType,
): Double {
    // HLS uses the relative window start and other types use the absolute one. A timestamp of 100
    // with a start of 40 gives 60.
    return liveTimeStamp - when (sourceType) {
        SourceType.Hls -> relativeWindowStartTime().toSecondsDouble()
        else -> windowStartTime.toSecondsDouble()
    }
}
