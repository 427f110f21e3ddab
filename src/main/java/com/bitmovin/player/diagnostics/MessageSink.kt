/*
 * Declares a single-method functional interface that accepts one message string.
 */
package com.bitmovin.player.diagnostics

internal fun interface MessageSink {
    fun accept(message: String)
}
