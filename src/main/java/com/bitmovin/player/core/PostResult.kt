/*
 * Both outcomes carry an optional body; Failure can also hold an IOException.
 */
package com.bitmovin.player.core

import java.io.IOException

sealed class PostResult(val body: String?) {
    class Success(body: String?) : PostResult(body)
    class Failure(body: String? = null, private val error: IOException? = null) : PostResult(body)
}
