/*
 * Holds one shared formatter for date, 24-hour time and zone offset.
 */
package app.tracking4

import java.time.format.DateTimeFormatter

internal class TimestampFormat {
    companion object {
        val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss Z")
    }
}
