package app.util2

import logging.Logger

/**
 * Holds what a block threw instead of a result.
 */
data class Failure(val error: Throwable) : ResultWrapper<Nothing>() {

    /**
     * Logs what was thrown; the caller decides what follows.
     */
    fun onFailure() = Logger.logException(error)
}
