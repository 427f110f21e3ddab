/*
 * Returns a fresh yyyy-MM-dd formatter in the default locale per call.
 */
package app.tracking3

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormatter {


    public fun createDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }


}
