/*
 * Computes minute gaps between dates and formats second counts as clock-style durations.
 * splitDuration feeds formatDuration.
 */
package app.util2

import java.util.Date
import java.util.Locale
import kotlin.math.abs

object TimeUtils {

    @JvmStatic
    fun minutesBetween(thisDate: Date, thatDate: Date): Long {
        // The absolute millisecond difference makes the order of the arguments irrelevant. Integer
        // division truncates: 119,999 ms gives 1.
        return abs(thisDate.time - thatDate.time) / 60000
    }

    @JvmStatic
    fun formatDuration(seconds: Int): String {
        val parts = splitDuration(seconds)
        // Pads hours of 10 or more, leaves 1 to 9 unpadded, and omits zero hours. For example,
        // 3725 gives "1:02:05" and 125 gives "02:05".
        return if (parts[0] > 9) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", parts[0], parts[1], parts[2])
        } else if (parts[0] > 0){
            String.format(Locale.getDefault(), "%d:%02d:%02d", parts[0], parts[1], parts[2])
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", parts[1], parts[2])
        }
    }
    /**
     * Hours are not capped at 24. seconds % 60 equals postHours % 60 for nonnegative input.
     * Negative input gives negative parts.
     */
    fun splitDuration(seconds: Int): IntArray {
        val hours = seconds / 3600
        val postHours = seconds % 3600
        val minutes = postHours / 60
        val remainingSeconds = seconds % 60
        return intArrayOf(hours, minutes, remainingSeconds)
    }
}
