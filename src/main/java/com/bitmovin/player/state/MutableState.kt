/*
 * A readable state whose value is replaced by applying a transform to it.
 */
package com.bitmovin.player.state

interface MutableState<T>: ReadOnlyState<T> {
    fun update(function: (currentState: T) -> T)
}
