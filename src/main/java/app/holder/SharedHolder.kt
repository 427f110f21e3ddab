/*
 * Keeps one SharedState, created once, and hands the same instance to every caller.
 */
package app.holder

import app.tracking.SharedState

internal object SharedHolder {

    private val instance = SharedState()

    fun getInstance() = instance
}
