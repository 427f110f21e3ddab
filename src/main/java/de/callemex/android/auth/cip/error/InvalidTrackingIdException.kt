/*
 * IllegalStateException subtype that falls back to a fixed message when none is given.
 */
package de.callemex.android.auth.cip.error

class InvalidTrackingIdException(msg: String = "TrackingId should not be invalid") : IllegalStateException(msg)
