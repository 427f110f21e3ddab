/*
 * Holds a value in a MutableStateFlow and updates it atomically by retrying compare-and-set.
 */
package com.bitmovin.player.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MutableStateImpl<T>(initialValue: T) : MutableState<T> {
    private val flow = MutableStateFlow(initialValue)

    override val stateFlow: StateFlow<T> = flow
    override val value: T get() = stateFlow.value

    override fun update(function: (T) -> T) {
        // Retry until no concurrent update happened between reading and writing.
        do {
            val prevValue = flow.value
            // This may run more than once when updates compete, so the function should have no
            // side effects.
            val newValue = function(prevValue)
        } while (!flow.compareAndSet(prevValue, newValue))
    }
}
