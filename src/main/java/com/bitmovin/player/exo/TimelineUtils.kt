package com.bitmovin.player.exo

import com.bitmovin.player.util.secondsToMicroseconds
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Timeline.Period
import com.google.android.exoplayer2.Timeline.Window
import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.bitmovin.player.exo.HlsManifest

fun Timeline.getWindowOrNull(windowIndex: Int): Window? {
    // The bounds check returns null where Timeline.getWindow would fail on an out-of-range index.
    if (windowIndex < 0 || windowIndex >= windowCount) return null
    return getWindow(windowIndex)
}

/**
 * Helper extension function to create a new exo window
 */
private fun Timeline.getWindow(windowIndex: Int): Window {
    val window = Window()
    getWindow(windowIndex, window)
    return window
}

/**
 * Locate a window containing a media item with a given sourceId.
 *
 * @param source The source id of the media item to search for.
 * @return The window, or `null` if no window is found with the given `source`.
 */
fun Timeline.getWindowBySourceId(source: String): Window? =
    findWindowEntry(source)?.second

/**
 * Locate index of window containing a media item with a given sourceId.
 *
 * @param source The source id of the media item to search for.
 * @return The window index, or `null` if no window is found with the given `source`.
 */
fun Timeline.getWindowIndexBySourceId(source: String): Int? =
    findWindowEntry(source)?.first

/**
 * Find the window containing a media item with a given sourceId, together with its index.
 *
 * @param sourceId The source id of the media item to search for.
 * @return The window index and the window, or `null` if no window is found with the given `sourceId`.
 */
private fun Timeline.findWindowEntry(sourceId: String): Pair<Int, Window>? {
    // One Window is reused during the scan. The loop returns on the first match, so the returned
    // instance is never overwritten.
    val window = Window()
    for (index in 0 until windowCount) {
        getWindow(index, window)
        // sourceId throws if a media item has no string tag, so one untagged window stops the
        // search instead of being skipped.
        if (window.mediaItem.sourceId == sourceId) {
            return index to window
        }
    }
    return null
}

/**
 * Locate a window containing a media item with a given sourceId or throw an exception.
 *
 * @param sourceId The source id of the media item to search for.
 * @return The window
 * @throws NoSuchElementException if no window is found with the given `sourceId`.
 */
fun Timeline.requireWindowBySourceId(sourceId: String): Window {
    return getWindowBySourceId(sourceId)
        ?: throw NoSuchElementException("No ExoPlayer window found for source with ID $sourceId")
}

/**
 * Returns null when no window matches or its manifest is not DASH.
 */
fun Timeline.getDashManifest(sourceId: String): DashManifest? {
    return getWindowBySourceId(sourceId)?.k as? DashManifest
}

/**
 * Throws NoSuchElementException when no window matches, unlike getDashManifest, which returns
 * null.
 */
fun Timeline.getHlsManifest(sourceId: String): HlsManifest? {
    return requireWindowBySourceId(sourceId).hlsManifest
}

/**
 * Helper extension function to get the sourceId of the window that contains the period of a mediaPeriodId
 */
fun Timeline.getSourceIdForPeriod(mediaPeriodId: MediaPeriodId): String? {
    val period = getPeriodByUid(mediaPeriodId.periodUid, Timeline.Period())

    val sourceId = getWindowOrNull(period.j)?.mediaItem?.sourceId

    return sourceId
}

/**
 * Finds the index of the period inside the [source][sourceId] that corresponds to a certain [time].
 *
 * @param time The time for which to find the period index (in seconds).
 * @param sourceId The ID of the source in which to look for the period.
 * @return The period index, or `null` if no period can be found.
 * @throws NoSuchElementException if no window is found with the given `sourceId`.
 */
fun Timeline.getPeriodIndexAtTime(time: Double, sourceId: String): Int? {
    val window = requireWindowBySourceId(sourceId)
    if (window.s) {
        return null
    }

    // An unset offset counts as zero, so the time is used unshifted.
    val timeNormalizationOffsetUs = window.m.takeIf { it != C.TIME_UNSET } ?: 0L
    val period = Period()
    // The returned index counts from the window's first period, not from the timeline's first
    // period.
    for ((periodIndex, periodId) in (window.v..window.w).withIndex()) {
        val foundPeriod = getPeriod(periodId, period)
        // The time in seconds becomes microseconds before the offset is subtracted, e.g. 12.5 s
        // with a 2 s offset checks 10_500_000 µs.
        if (foundPeriod.containsWindowTime(time.secondsToMicroseconds() - timeNormalizationOffsetUs)) {
            return periodIndex
        }
    }

    return null
}

private fun Period.containsWindowTime(windowRelativeTime: Long): Boolean {
    // Both ends are inclusive, so a time on a boundary matches the earlier period. An unset
    // duration makes the period open-ended.
    return (q() <= windowRelativeTime &&
            (m() == C.TIME_UNSET || q() + m() >= windowRelativeTime))
}
