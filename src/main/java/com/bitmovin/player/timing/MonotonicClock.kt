package com.bitmovin.player.timing

import com.bitmovin.player.core.Disposable

/**
 * Returns a monotonic clock representing milliseconds
 */
internal interface MonotonicClock : Disposable {
    /**
     * Returns the current time of a monotonic clock in milliseconds.
     */
    fun currentTimeMillis(): Long
}
