/*
 * Exposes events of two sealed kinds: a tracked event, optionally automatic, or a dispatch,
 * optionally forced.
 */
package app.device

import kq.a_2
import rs.i_2

interface TrackingEventSource {

    val events: i_2<TrackingEvent>

    sealed class TrackingEvent {

        data class Tracking(val iolEvent: a_2, val isAutoEvent: Boolean = false) : TrackingEvent()

        data class Dispatch(val forcedDispatch: Boolean) : TrackingEvent()
    }
}
