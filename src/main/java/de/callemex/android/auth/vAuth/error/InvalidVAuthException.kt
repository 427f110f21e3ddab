/*
 * An IllegalStateException for a missing or invalid VAuth, with a default message.
 */
package de.callemex.android.auth.vAuth.error

class InvalidVAuthException(msg: String = "VAuth should not be null or invalid") : IllegalStateException(msg)
