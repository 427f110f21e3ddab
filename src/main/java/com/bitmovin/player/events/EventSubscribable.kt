package com.bitmovin.player.events

import kotlin.reflect.KClass

/**
 * subscribe takes no class, so it delegates to subscribeAll and does no narrowing by E itself.
 * subscribeType narrows through subscribeKClass. Implementers supply only subscribeKClass and
 * subscribeAll.
 */
interface EventSubscribable<I : TimedEvent> {
    /**
     * Adds an [eventListener] to receive events of type [E] from a [ScopedEventEmitter].
     *
     * @param eventListener the [TimedEventListener]
     */
    fun <E : I> subscribe(eventListener: TimedEventListener<E>) =
        subscribeAll(eventListener::onEvent)

    /**
     * Adds an [eventListener] to receive events of type [E] from a [ScopedEventEmitter].
     *
     * @param eventClass the [Class]
     * @param eventListener the [TimedEventListener]
     */
    fun <E : I> subscribeType(eventClass: Class<E>, eventListener: TimedEventListener<E>) =
        subscribeKClass(eventClass.kotlin, eventListener::onEvent)

    /**
     * Adds an [listener] to receive events of type [E] from a [ScopedEventEmitter].
     *
     * @param listener the action to invoke
     */
    fun <E : I> subscribeKClass(eventClass: KClass<E>, listener: (E) -> Unit)

    /**
     * Adds an [listener] to receive events of type [E] from a [ScopedEventEmitter].
     *
     * @param listener the action to invoke
     */
    fun <E : I> subscribeAll(listener: (E) -> Unit)
}
