package com.bitmovin.player.time

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.scope.toSecondsDouble

/**
 * Translates a position in the window into seconds: relative to the window for vod, otherwise
 * translated for the given [sourceType].
 *
 * @return the position in seconds
 */
internal fun WindowInformation.getPositionInWindowSeconds(
    positionInWindow: Long,
    sourceType: SourceType,
): Double =
    when {
        // For VOD the position counts from the window start. Otherwise the same input is
        // translated per source type and can give different seconds.
        isVod(this) -> toRelativeTime(positionInWindow)
            .toSecondsDouble()

        else -> toTimeForSource(positionInWindow, sourceType)
            .toSecondsDouble()
    }
