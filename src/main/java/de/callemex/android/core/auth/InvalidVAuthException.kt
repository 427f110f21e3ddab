/*
 * IllegalStateException that uses a default message unless the caller passes its own.
 */
package de.callemex.android.core.auth

class InvalidVAuthException(msg: String = "VAuth should not be null or invalid") : IllegalStateException(msg)
