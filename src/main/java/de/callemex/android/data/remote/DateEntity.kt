package de.callemex.android.data.remote

import teaser.date.DatedItem
import app.util3.parseDate
import java.text.SimpleDateFormat
import java.util.Date

/**
 * class[DateEntity]
 *
 * @param dateString defines a date string.
 * @param format is used to convert the string to an object.
 *
 */
class DateEntity(dateString: String, format: SimpleDateFormat) :
    DatedItem {
    private var date: Date?
    private var valid = false
    override val isValid: Boolean
        get() = valid


    /**
     * Never null: if parsing failed, the current time is returned. Use isValid to tell the two
     * cases apart.
     */
    override fun getDate(): Date? {
        return date ?: Date()
    }

    /**
     * valid turns true only if parseDate returned a date.
     */
    init {
        date = dateString.parseDate(format)
        if (date != null) {
            valid = true
        }
    }
}
