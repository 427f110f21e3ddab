/*
 * Backs Clock with system time: currentTime is wall-clock milliseconds, and elapsedRealtime is
 * milliseconds since boot, counting deep sleep.
 */
package com.bitmovin.player.scope

import android.os.SystemClock

internal class SystemTimeSource : Clock {
    override val currentTime: Long
        get() = System.currentTimeMillis()
    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }
}
