/*
 * Signals a failed breaking-news request; message defaults, cause is optional.
 */
package de.callemex.android.core.exception

class BreakingNewsException(
    val msg: String = "Failed to request breaking news",
    cause: Throwable? = null
) : Exception(msg, cause)
