package com.bitmovin.player.events

/**
 * EventSubscribable adapts this to a lambda through a reference to onEvent.
 */
interface TimedEventListener<E : TimedEvent> {
    /**
     * This function will be called when a [TimedEvent] has been emitted from a [ScopedEventEmitter<T, I>]
     *
     * @param event the [TimedEvent]
     */
    fun onEvent(event: E)
}
