/*
 * Pairs a TimedEvent action with a removeAfterExecution flag, false by default.
 */
package com.bitmovin.player.events

internal data class PrivateSubscription<E : TimedEvent>(
    val action: (E) -> Unit,
    val removeAfterExecution: Boolean = false,
)
