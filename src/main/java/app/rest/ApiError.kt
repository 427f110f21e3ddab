/*
 * Failure types: an HTTP status code with its message, or a network IOException.
 */
package app.rest

import java.io.IOException

sealed class ApiError {
    data class HttpError(val code: Int, val message: String) : ApiError()
    data class NetworkError(val e: IOException) : ApiError()
}
