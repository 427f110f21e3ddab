/*
 * Supplies the DASH media source's UTC time from a monotonic clock, reporting that no UTC value
 * was injected.
 */
package com.bitmovin.player.dash2

import com.bitmovin.player.timing.MonotonicClock

internal class ClockSyncTimeSource(
    private val clockSynchronizationService: MonotonicClock,
) : DashMediaSourceImpl.UtcTimingResolver {
    override fun getUtcTimestamp(): Long = clockSynchronizationService.currentTimeMillis()

    override fun isUtcInjected(): Boolean = false
}
