package de.callemex.android.core.exception

/**
 * Thrown when a view model lacks the id it was set up with; the message names the id.
 */
class InvalidViewModelConfiguration(
    val msg: String
) : Exception(msg)
