package app.errorfactory

import android.content.Context
import de.callemex.android.core.exception.TimberErrorException

/**
 * Creates a [TimberErrorException] for the given error message.
 */
interface ErrorFactory {
    /**
     * Returns the exception instead of throwing it, so the caller decides when to throw.
     */
    fun createError(context: Context?, errorMessage: String): TimberErrorException
}
