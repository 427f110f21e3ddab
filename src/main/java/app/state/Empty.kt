package app.state

/**
 * Indicates there is no Data
 */
object Empty
