package app.state

/**
 * Indicates nothing is happening
 */
object Idle
