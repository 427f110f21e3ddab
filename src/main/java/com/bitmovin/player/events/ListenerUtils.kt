/*
 * Extension helpers that look up, search and select subscriptions in the two registry maps used by
 * EventBus, casting the star-projected stored entries back to the caller's event type. Lookups use
 * an event's exact runtime class.
 */
package com.bitmovin.player.events

import com.bitmovin.player.api.event.Event
import kotlin.reflect.KClass

internal val Event.eventClass: KClass<out Event> get() = this::class

internal val TimedEvent.internalEventClass: KClass<out TimedEvent> get() = this::class

/**
 * Returns a new map of each class whose holder has the action in either list, so the source map
 * can be written while iterating the result.
 */
internal fun <E : Event> Map<KClass<out Event>, SubscriptionHolder<out Event>>.matching(
    action: (E) -> Unit
) =
    filterValues {
        it.internalSubscriptions.any { l -> l.action == action } ||
            it.externalSubscriptions.any { l -> l.action == action }
    }.mapKeys {
        @Suppress("UNCHECKED_CAST")
        it.key as KClass<E>
    }.mapValues {
        @Suppress("UNCHECKED_CAST")
        (it.value as SubscriptionHolder<E>)
    }

internal fun <E : TimedEvent> Map<KClass<out TimedEvent>, List<SubscriptionEntry<out TimedEvent>>>.internalMatching(
    action: (E) -> Unit
) =
    filterValues {
        it.any { l -> l.action == action }
    }.mapKeys {
        @Suppress("UNCHECKED_CAST")
        it.key as KClass<E>
    }.mapValues {
        @Suppress("UNCHECKED_CAST")
        (it.value as List<SubscriptionEntry<E>>)
    }

/**
 * Returns the stored list itself, or an empty list for an unknown class.
 */
internal fun <E : TimedEvent> Map<KClass<out TimedEvent>, List<SubscriptionEntry<out TimedEvent>>>.internalListenersFor(
    eventClass: KClass<E>
): List<SubscriptionEntry<E>> =
    @Suppress("UNCHECKED_CAST")
    (this[eventClass] as? List<SubscriptionEntry<E>>) ?: emptyList()

internal fun <E : Event> Map<KClass<out Event>, SubscriptionHolder<out Event>>.groupOf(eventClass: KClass<E>): SubscriptionHolder<E>? =
    @Suppress("UNCHECKED_CAST")
    (this[eventClass] as? SubscriptionHolder<E>)

@Suppress("UNCHECKED_CAST")
internal fun <E : Event> Map<KClass<out Event>, SubscriptionHolder<out Event>>.matchingListeners(
    event: E,
    filters: List<(KClass<out Event>) -> Boolean>
): List<EventSubscription<E>> =
    groupOf(event.eventClass as KClass<E>)?.let { listener ->
        if (filters.all { filter ->
                filter(event.eventClass)
            }) {
            listener.internalSubscriptions + listener.externalSubscriptions
        } else {
            listener.externalSubscriptions.toList()
        }
    }
        ?: emptyList()
