package app.errors

import timber.log.Timber

/**
 * Reports a problem that was caught, so it is logged instead of ending the caller.
 */
object ErrorReporter {
    fun report(throwable: Throwable) {
        Timber.e(throwable)
    }
}
