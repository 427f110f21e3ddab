/*
 * Formats epoch milliseconds as time, date or long-date strings, using patterns supplied at
 * construction and the default locale. Each SimpleDateFormat is created lazily on first use and
 * then reused. A null or -1 input yields an empty string instead of a formatted value.
 */
package app.util2

import app.util3.emptyString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatters(
    private val timeFormat: String,
    private val dateFormat: String,
    private val longDateFormat: String) {

    private val timeFormatter by lazy {
        SimpleDateFormat(timeFormat, Locale.getDefault())
    }

    private val dateFormatter by lazy {
        SimpleDateFormat(dateFormat, Locale.getDefault())
    }

    private val longDateFormatter by lazy {
        SimpleDateFormat(longDateFormat, Locale.getDefault())
    }

    fun formatDate(millisecond: Long?): String =
        if (millisecond == null || millisecond == -1L) String.emptyString()
        else Date(millisecond).let { dateFormatter.format(it) }

    fun formatLongDate(millisecond: Long?): String =
        if (millisecond == null || millisecond == -1L) String.emptyString()
        else Date(millisecond).let { longDateFormatter.format(it) }

    fun formatTimeMillis(millisecond: Long?): String =
        if (millisecond == null || millisecond == -1L) String.emptyString()
        else formatTime(Date(millisecond))

    /**
     * Takes a Date directly, so it has no null or -1 guard.
     */
    fun formatTime(date: Date): String =
        timeFormatter.format(date)

    companion object
}
