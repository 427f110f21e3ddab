/*
 * Extension helpers for classifying dates relative to each other, German date formatting, view
 * visibility and tablet detection from a boolean resource.
 */
package app.util

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import de.callemex.MeinKlub.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.getRelativeDay(that: Long): DayRelation {
    return this.relativeDay(Date(that))
}

fun Date.relativeDay(that: Date): DayRelation {
    // Both calendars use the default time zone and locale, so day boundaries follow the device
    // setting.
    val thisCal = Calendar.getInstance()
    val thatCal = Calendar.getInstance()
    thisCal.time = this
    thatCal.time = that
    return when {
        thisCal.isSameYear(thatCal) && thisCal.isSameMonth(thatCal) && thisCal.isSameDay(thatCal) -> DayRelation.TODAY
        // This shifts thatCal itself forward one day; e.g. this = 5 March and that = 4 March gives
        // TOMORROW.
        thatCal.apply { add(Calendar.DATE, 1) }.run {
            thisCal.isSameYear(this) && thisCal.isSameMonth(this) && thisCal.isSameDay(this)
        } -> DayRelation.TOMORROW
        // Reached only after both checks fail, so PAST means this lies before that by more than a
        // calendar day.
        before(that) -> DayRelation.PAST
        else -> DayRelation.FUTURE
    }
}

fun Date.formatGerman(): String {
    val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN)
    return formatter.format(this)
}

fun View.hide() {
    this.visibility = View.GONE
}

fun Context.isTablet(): Boolean {
    return this.resources.getBoolean(R.bool.isTablet)
}

fun View.isTablet(): Boolean {
    return context.isTablet()
}

fun Fragment.isTablet(): Boolean {
    return this.requireContext().isTablet()
}

/**
 * DAY_OF_YEAR alone matches across years, so callers pair it with isSameYear.
 */
fun Calendar.isSameDay(that: Calendar): Boolean {
    return this[Calendar.DAY_OF_YEAR] == that[Calendar.DAY_OF_YEAR]
}

fun Calendar.isSameMonth(that: Calendar): Boolean {
    return this[Calendar.MONTH] == that[Calendar.MONTH]
}

fun Calendar.isSameYear(that: Calendar): Boolean {
    return this[Calendar.YEAR] == that[Calendar.YEAR]
}

fun View.show() {
    this.visibility = View.VISIBLE
}
