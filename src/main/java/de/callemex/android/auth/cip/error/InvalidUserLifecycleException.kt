/*
 * IllegalStateException subtype with a default message, so it can be thrown without arguments.
 */
package de.callemex.android.auth.cip.error

class InvalidUserLifecycleException(msg: String = "UserLifecycle should not be invalid") : IllegalStateException(msg)
