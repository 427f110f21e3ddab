/*
 * Tracks server time by storing a given value and the platform time at seekTo, then adding the
 * platform time elapsed since then.
 */
package app.network

import app.util2.Clock
import java.util.Calendar

class ServerTimeClock : Clock {

    private var offsetMillis = -1L
    private var referenceMillis = -1L

    override fun seekTo(value: Long) {
        offsetMillis = value
        referenceMillis = Calendar.getInstance().timeInMillis
    }

    override fun current(): Long {
        val currentPlatformTime = Calendar.getInstance().timeInMillis
        // For example, seekTo(1,000,000) at platform 500 and a read at 800 give 1,000,300. Before
        // any seekTo, the two -1 values cancel, so platform time is returned.
        return offsetMillis + currentPlatformTime - referenceMillis
    }
}
