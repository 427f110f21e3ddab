/*
 * Exposes a state's current value and a flow of its changes.
 */
package com.bitmovin.player.state

import kotlinx.coroutines.flow.StateFlow

interface ReadOnlyState<T> {
    val stateFlow: StateFlow<T>
    val value: T
}
