/*
 * Keeps two listener registries keyed by exact event class: one for public events, whose holders
 * split subscriptions into internal and external lists, and one for timed events, each guarded by
 * its own fair read-write lock. Registration and removal build new lists under the write lock
 * rather than editing them, so dispatch takes a snapshot under the read lock and calls listeners
 * after releasing it. Listeners can therefore subscribe or unsubscribe from inside a callback.
 * Filters decide, per event class, whether the internal lists of the public registry are reached.
 */
package com.bitmovin.player.events

import android.os.Handler
import com.bitmovin.player.api.event.Event
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.reflect.KClass

abstract class EventBus<T : Event, I : TimedEvent>(private val mainHandler: Handler) :
    ScopedEventEmitter<T, I> {
    /**
     * Separate locks keep the public and timed registries from blocking each other.
     */
    private val eventLock = ReentrantReadWriteLock(true)
    private val internalLock = ReentrantReadWriteLock(true)

    private val listenersByEvent = HashMap<KClass<out Event>, SubscriptionHolder<out Event>>()
    private val internalListenersByEvent = HashMap<KClass<out TimedEvent>, List<SubscriptionEntry<out TimedEvent>>>()

    // When any filter rejects an event class, only external subscriptions receive the event
    private val filters = mutableListOf<(KClass<out Event>) -> Boolean>()

    /**
     * Goes to the internal list, which filters can suppress per class; adding the same action
     * twice stores it twice.
     */
    override fun <E : T> on(eventClass: KClass<E>, action: (E) -> Unit) {
        addEntry(eventClass, EventSubscription(action), false)
    }

    override fun <E : T> onKClassNoop(eventClass: KClass<E>, action: (E) -> Unit) {
        addEntry(eventClass, EventSubscription(action, true), true)
    }

    /**
     * Also goes to the internal list, so a filter rejecting this class keeps it from running.
     */
    override fun <E : T> next(eventClass: KClass<E>, action: (E) -> Unit) {
        addEntry(eventClass, EventSubscription(action, true), false)
    }

    override fun <E : I> subscribeAll(action: (E) -> Unit) {
        removeInternalEntry(SubscriptionEntry(action))
    }

    override fun <E : T> offKClass(eventClass: KClass<E>, action: (E) -> Unit) {
        addEntry(eventClass, EventSubscription(action), true)
    }

    override fun <E : I> subscribeKClass(eventClass: KClass<E>, action: (E) -> Unit) {
        addInternalEntry(eventClass, SubscriptionEntry(action))
    }

    override fun <E : I> emit(event: E) {
        dispatchInternal2(event)
    }

    override fun <E : T> off(eventClass: KClass<E>, action: (E) -> Unit) {
        removeListener(eventClass, EventSubscription(action))
    }

    override fun <E : T> off(action: (E) -> Unit) {
        removeListenersFor(EventSubscription(action))
    }

    /**
     * Delivers by the event's exact runtime class, so a listener registered for a supertype is not
     * called.
     */
    @Suppress("UNCHECKED_CAST")
    fun <E : T> dispatch(event: E) {
        // The read lock is released before any listener runs; a ReentrantReadWriteLock cannot
        // upgrade read to write, so removing inside the lock would block forever.
        val listeners =
            eventLock.read { listenersByEvent.matchingListeners(event, filters) }.takeIf(List<*>::isNotEmpty)
        listeners?.forEach { listener ->
            event.timestamp = System.currentTimeMillis()
            try {
                listener.action(event)
                // This clears every entry of this action for the class, in both lists, not only
                // the one that ran; a listener that throws skips this and stays registered.
                if (listener.removeAfterExecution) {
                    removeListener(event.eventClass as KClass<E>, listener)
                }
            } catch (e: Throwable) {
                mainHandler.post {
                    throw e.cause ?: e
                }
            }
        }
    }

    private fun <E : T> addEntry(
        eventClass: KClass<E>,
        entry: EventSubscription<E>,
        toExternal: Boolean
    ) {
        eventLock.write {
            // Example: internal [a], external [] and toExternal true with entry b store internal
            // [a], external [b] in a new holder.
            listenersByEvent[eventClass] =
                listenersByEvent.groupOf(eventClass).let { existing ->
                    val internal = existing?.internalSubscriptions ?: emptyList()
                    val external = existing?.externalSubscriptions ?: emptyList()
                    if (toExternal) {
                        SubscriptionHolder(
                            internal,
                            external +
                                entry
                        )
                    } else {
                        SubscriptionHolder(internal + entry, external)
                    }
                }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <E : I> dispatchInternal2(event: E) {
        val listeners = internalLock.read {
            internalListenersByEvent.internalListenersFor(event.internalEventClass as KClass<I>).takeIf(
                List<*>::isNotEmpty
            )
        }
        listeners?.forEach { listener ->
            event.timestamp = System.currentTimeMillis()
            try {
                listener.action(event)
                if (listener.removeAfterExecution) {
                    removeInternalListener(event.internalEventClass as KClass<E>, listener as SubscriptionEntry<E>)
                }
            } catch (e: Throwable) {
                mainHandler.post {
                    throw e.cause ?: e
                }
            }
        }
    }

    private fun <E : T> removeListenersFor(entry: EventSubscription<E>) {
        eventLock.write {
            // matching returns a new map, so writing back into listenersByEvent during the loop
            // does not disturb iteration; emptied classes keep their key.
            listenersByEvent.matching(entry.action).forEach { (eventClass, listeners) ->
                listenersByEvent[eventClass] = SubscriptionHolder(
                    listeners.internalSubscriptions.filter { it.action != entry.action },
                    listeners.externalSubscriptions.filter { it.action != entry.action }
                )
            }
        }
    }

    override fun removeFilter(predicate: (KClass<out Event>) -> Boolean) {
        eventLock.write {
            // Removes only the first equal predicate, so pass the same lambda instance that was
            // added.
            filters.remove(predicate)
        }
    }

    override fun addFilter(predicate: (KClass<out Event>) -> Boolean) {
        eventLock.write {
            this.filters.add(predicate)
        }
    }

    private fun <E : I> addInternalEntry(eventClass: KClass<E>, entry: SubscriptionEntry<E>) {
        internalLock.write {
            internalListenersByEvent[eventClass] =
                internalListenersByEvent.internalListenersFor(
                    eventClass
                ) + entry
        }
    }

    private fun <E : I> removeInternalEntry(entry: SubscriptionEntry<E>) {
        internalLock.write {
            internalListenersByEvent.internalMatching(entry.action).forEach { (eventClass, listeners) ->
                internalListenersByEvent[eventClass] =
                    listeners.filter { it.action != entry.action }
            }
        }
    }

    private fun <E : I> removeInternalListener(eventClass: KClass<E>, entry: SubscriptionEntry<E>) {
        internalLock.write {
            // For a class never registered, this stores an empty list under it.
            internalListenersByEvent[eventClass] =
                internalListenersByEvent.internalListenersFor(eventClass).filter { it.action != entry.action }
        }
    }

    private fun <E : T> removeListener(eventClass: KClass<E>, entry: EventSubscription<E>) {
        eventLock.write {
            // Returns from removeListener when the class is absent; the inline write block still
            // releases the lock.
            val listeners = listenersByEvent.groupOf(eventClass) ?: return
            listenersByEvent[eventClass] = SubscriptionHolder(
                listeners.internalSubscriptions.filter { it.action != entry.action },
                listeners.externalSubscriptions.filter { it.action != entry.action }
            )
        }
    }
}
