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
    private var parsedDate: Date?
    private var valid = false
    override fun isValid(): Boolean = valid


    /**
     * Never null: if parsing failed, the current time is returned. Use isValid to tell the two
     * cases apart.
     */
    override val date: Date get() {
        return parsedDate ?: Date()
    }

    /**
     * valid turns true only if parseDate returned a date.
     */
    init {
        parsedDate = dateString.parseDate(format)
        if (parsedDate != null) {
            valid = true
        }
    }
}
