package app.billing.session

/**
 * Reports an exception that was handled, without failing the call that caught it.
 */
public data class ExceptionEvent(public val exception: Exception)
