/*
 * A raw HTTP result whose body may be null, with a code that defaults to Int.noId().
 */
package network2

import app.util3.noId

data class NetworkResponse(
    val body: String? = null,
    val code: Int = Int.noId()
) {
    override fun toString(): String = "Response(body=$body, code=$code)"
}
