package app.state

/**
 * Indicates Data is loading.
 */
object Loading
