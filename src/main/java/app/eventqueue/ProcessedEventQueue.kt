/*
 * Keeps submitted events in a concurrent FIFO queue and also pushes each submitted list to
 * eventSubject, which events() hands out to observers. submit wraps the enqueue in a lambda given
 * to rs.a_2.h. prepareBatch takes events back out of that shared queue, and drain polls whatever
 * is still left.
 */
package app.eventqueue

import de.daltalix.lib.iomb.measurements.common.processor.StandardProcessedEvent
import eventqueue.EventBatcher
import java.util.concurrent.ConcurrentLinkedQueue
import nt.a_2
import rs.i_2
import rs.p_2

class ProcessedEventQueue : EventBatcher {

    /**
     * Starts with an empty list and receives each submitted list whole, not one event at a time.
     */
    val eventSubject = a_2.b0<List<StandardProcessedEvent>>(emptyList())

    /**
     * Being a var, this can be swapped for another queue; each method reads whichever queue is
     * current when it runs.
     */
    var eventQueue = ConcurrentLinkedQueue<StandardProcessedEvent>()

    data class State(
        val inQueue: List<StandardProcessedEvent> = emptyList(),
        val inDispatch: List<StandardProcessedEvent> = emptyList()
    ): EventBatcher.Batch<StandardProcessedEvent>

    /**
     * Queues first and notifies after, so an observer reacting to the list can already drain it;
     * the result is always true.
     */
    private fun enqueueEvents(events: List<StandardProcessedEvent>): Boolean {
        eventQueue.addAll(events)
        eventSubject.onNext(events)
        return true
    }

    override fun submit(events: List<StandardProcessedEvent>): rs.a_2 {
        return rs.a_2.h { enqueueEvents(events) }
    }

    override fun events(): i_2<List<StandardProcessedEvent>> = eventSubject

    override fun prepareBatch(events: List<StandardProcessedEvent>): p_2<EventBatcher.Batch<StandardProcessedEvent>> {
        // remove drops only the first equal element for each event, scanning the queue from the
        // head every time.
        events.forEach { eventQueue.remove(it) }
        // The returned State is always empty, whatever was removed.
        val queueState = State()
        return p_2.m(queueState)
    }

    override fun drain(minEvents: Int,
                       maxEvents: Int): p_2<List<StandardProcessedEvent>> {
        val eventList = mutableListOf<StandardProcessedEvent>()
        // Takes up to maxEvents (all for a negative bound) from the queue in FIFO order; an empty
        // queue yields an empty list.
        while (maxEvents < 0 || eventList.size < maxEvents) {
            val event = eventQueue.poll() ?: break
            eventList.add(event)
        }
        return p_2.m(eventList)
    }

    override fun release(): rs.a_2 = rs.a_2.d()

}
