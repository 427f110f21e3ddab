/*
 * Maps positions inside a window onto the timelines the player reports, and builds copies with new
 * session start times. A position is added either to windowStartTime or to its offset from
 * sessionStartTime; HLS sources get the relative form and other source types the absolute one.
 * copyWindow dispatches on the sealed subtype, so copies keep live-only fields, and
 * withSessionStartTimes builds on it.
 */
package com.bitmovin.player.time

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.scope.toSecondsDouble

/**
 * Example: windowStartTime 10_000 and sessionStartTime 4_000 give 6_000.
 */
internal val WindowInformation.relativeWindowStartTime get() = windowStartTime - sessionStartTime

internal fun WindowInformation.isLive() = this is LiveWindowInformation

internal fun WindowInformation.isVod() = this is VodWindow

/**
 * With those values and position 500 this gives 10_500, while toRelativeWindowTime gives 6_500.
 */
internal fun WindowInformation.toWindowTime(positionInWindow: Long): Long {
    return windowStartTime + positionInWindow
}

internal fun WindowInformation.toRelativeWindowTime(positionInWindow: Long): Long {
    return relativeWindowStartTime + positionInWindow
}

/**
 * Returns the same value as toRelativeWindowTime.
 */
internal fun WindowInformation.toRelativeTime(positionInWindow: Long) = toRelativeWindowTime(positionInWindow)

/**
 * Only sessionStartTime passes through toSecondsDouble; relativeTimestamp is added unconverted, so
 * it has to be in the same unit already.
 */
private fun WindowInformation.toAbsoluteTimestamp(relativeTimestamp: Double): Double =
    sessionStartTime.toSecondsDouble() + relativeTimestamp

/**
 * Example: with the values above and position 500, HLS gives 6_500 and any other type 10_500.
 */
internal fun WindowInformation.toTimeForSource(positionInWindow: Long, sourceType: SourceType): Long =
    when (sourceType) {
        SourceType.Hls -> toRelativeWindowTime(positionInWindow)
        else -> toWindowTime(positionInWindow)
    }

internal fun WindowInformation.toTimestampForSource(relativeTimestamp: Double, sourceType: SourceType): Double =
    when (sourceType) {
        // HLS timestamps stay relative to the session; other types become absolute by adding the
        // session start.
        SourceType.Hls -> relativeTimestamp
        else -> toAbsoluteTimestamp(relativeTimestamp)
    }

/**
 * Only synthesized start times move: windowStartTime shifts by the gap between the new
 * sessionStartTime and the old localSessionStartTime. Example: start 1_000, old local 200 and new
 * session 5_000 give 5_800. Otherwise only the two session fields change.
 */
internal fun WindowInformation.withSessionStartTimes(
    sessionStartTime: Long,
    localSessionStartTime: Long,
): WindowInformation =
    copyWindow(
        windowStartTime = when {
            // this. selects the old local start; the bare name would be the new parameter.
            areStartTimesSynthesized -> windowStartTime + sessionStartTime - this.localSessionStartTime
            else -> windowStartTime
        },
        sessionStartTime = sessionStartTime,
        localSessionStartTime = localSessionStartTime,
    )

/**
 * Copies this window information, keeping its concrete live or VOD type.
 */
internal fun WindowInformation.copyWindow(
    windowStartTime: Long = this.windowStartTime,
    sessionStartTime: Long = this.sessionStartTime,
    localSessionStartTime: Long = this.localSessionStartTime,
    startTimesAreSynthesized: Boolean = this.areStartTimesSynthesized,
    duration: Long = this.duration,
    elapsedRealTimeEpochOffset: Long? = this.elapsedRealTimeEpochOffset,
) = when (this) {
    is LiveWindowInformation -> copyLiveWindow(
        windowStartTime = windowStartTime,
        sessionStartTime = sessionStartTime,
        localSessionStartTime = localSessionStartTime,
        startTimesAreSynthesized = startTimesAreSynthesized,
        duration = duration,
        elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
        suggestedLiveEdgeInWindow = suggestedLiveEdgeInWindow,
        startPositionInWindow = startPositionInWindow,
    )
    is VodWindow -> copyVodWindow(
        windowStartTime = windowStartTime,
        sessionStartTime = sessionStartTime,
        localSessionStartTime = localSessionStartTime,
        startTimesAreSynthesized = startTimesAreSynthesized,
        duration = duration,
        elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
    )
}

/**
 * Builds a new LiveWindowInformation. Unlike copyWindow, it lets callers replace
 * suggestedLiveEdgeInWindow and startPositionInWindow, which copyWindow always carries over.
 */
internal fun LiveWindowInformation.copyLiveWindow(
    windowStartTime: Long = this.windowStartTime,
    sessionStartTime: Long = this.sessionStartTime,
    localSessionStartTime: Long = this.localSessionStartTime,
    startTimesAreSynthesized: Boolean = this.areStartTimesSynthesized,
    duration: Long = this.duration,
    elapsedRealTimeEpochOffset: Long? = this.elapsedRealTimeEpochOffset,
    suggestedLiveEdgeInWindow: Long = this.suggestedLiveEdgeInWindow,
    startPositionInWindow: Long = this.startPositionInWindow,
) = LiveWindowInformation(
    windowStartTime = windowStartTime,
    sessionStartTime = sessionStartTime,
    localSessionStartTime = localSessionStartTime,
    areStartTimesSynthesized = startTimesAreSynthesized,
    duration = duration,
    elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
    suggestedLiveEdgeInWindow = suggestedLiveEdgeInWindow,
    startPositionInWindow = startPositionInWindow,
)

/**
 * The VOD counterpart, with no live-only fields; startTimesAreSynthesized feeds
 * areStartTimesSynthesized.
 */
internal fun VodWindow.copyVodWindow(
    windowStartTime: Long = this.windowStartTime,
    sessionStartTime: Long = this.sessionStartTime,
    localSessionStartTime: Long = this.localSessionStartTime,
    startTimesAreSynthesized: Boolean = this.areStartTimesSynthesized,
    duration: Long = this.duration,
    elapsedRealTimeEpochOffset: Long? = this.elapsedRealTimeEpochOffset,
) = VodWindow(
    windowStartTime = windowStartTime,
    sessionStartTime = sessionStartTime,
    localSessionStartTime = localSessionStartTime,
    areStartTimesSynthesized = startTimesAreSynthesized,
    duration = duration,
    elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
)
