package app.util2

/**
 * Holds what a block threw instead of a result.
 */
data class Failure(val error: Throwable) : ResultWrapper<Nothing>()
