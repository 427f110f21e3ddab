/*
 * Signals a failed privacy-content request; message defaults, cause is optional.
 */
package de.callemex.android.core.exception

class PrivacyRequestException(
    val msg: String = "Failed to request Privacy Content",
    cause: Throwable? = null
) : Exception(msg, cause)
