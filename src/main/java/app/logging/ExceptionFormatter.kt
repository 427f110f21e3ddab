package app.logging

import android.util.Log

/**
 * Renders a throwable with its stack trace and causes for the log.
 */
object ExceptionFormatter {
    fun format(throwable: Throwable): String = Log.getStackTraceString(throwable)
}
