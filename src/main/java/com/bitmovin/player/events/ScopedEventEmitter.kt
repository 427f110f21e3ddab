package com.bitmovin.player.events

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.JavaEventEmitter
import kotlin.reflect.KClass

/**
 * Combines public events of type T with internal events of type I, each with its own emit
 * overload.
 */
interface ScopedEventEmitter<T : Event, I : TimedEvent> : TypedEventEmitter<T>,
    EventSubscribable<I>, JavaEventEmitter<T> {

    /**
     * Dispatches the given [event] to all event observers.
     *
     * @param event The event that is emitted.
     */
    fun <E : I> emit(event: E)

    fun addFilter(filter: (KClass<out Event>) -> Boolean)

    /**
     * KClass-keyed Kotlin-lambda counterparts of on and off.
     */
    fun <E : T> onKClass(kClass: KClass<E>, listener: (E) -> Unit)

    fun <E : T> offKClass(kClass: KClass<E>, listener: (E) -> Unit)

    fun removeFilter(filter: (KClass<out Event>) -> Boolean)
}
