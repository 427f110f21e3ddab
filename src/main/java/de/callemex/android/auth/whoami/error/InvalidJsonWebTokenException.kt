/*
 * Message-less IllegalStateException subtype that callers can catch separately from other state
 * errors.
 */
package de.callemex.android.auth.whoami.error

class InvalidJsonWebTokenException : IllegalStateException()
