/*
 * Joins the Kotlin EventEmitter and Java-facing JavaEventEmitter contracts for one event type T,
 * and adds emit. Both parents declare next, on and off, so each override below settles that clash.
 */
package com.bitmovin.player.events

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.JavaEventEmitter

interface TypedEventEmitter<T : Event> : EventEmitter<T>, JavaEventEmitter<T> {
    /**
     * Adds an [event] to this [TypedEventEmitter].
     *
     * @param event the [Event]
     */
    fun <E : T> emit(event: E)

    /**
     * Simply calls [EventEmitter.next].
     */
    override fun <E : T> next(eventClass: Class<E>, eventListener: EventListener<in E>) {
        // The super<EventEmitter> qualifier is required because JavaEventEmitter declares the same
        // signature, so an unqualified super call would be ambiguous.
        super<EventEmitter>.next(eventClass, eventListener)
    }

    /**
     * Simply calls [EventEmitter.on].
     */
    override fun <E : T> on(eventClass: Class<E>, eventListener: EventListener<in E>) {
        super<EventEmitter>.on(eventClass, eventListener)
    }

    /**
     * Simply calls [EventEmitter.off].
     */
    override fun <E : T> off(eventClass: Class<E>, eventListener: EventListener<in E>) {
        super<EventEmitter>.off(eventClass, eventListener)
    }

    /**
     * Simply calls [EventEmitter.off].
     */
    override fun <E : T> off(eventListener: EventListener<in E>) {
        // This single-argument overload is declared by both parents too, so it needs the same
        // qualified call.
        super<EventEmitter>.off(eventListener)
    }
}
