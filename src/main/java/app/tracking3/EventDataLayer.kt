/*
 * Copies the name, action, label and data of a DataEvent into the tracking parameters, all four
 * unconditionally.
 */
package app.tracking3

import app.auth.FormState
import app.events.DataEvent

class EventDataLayer(
    event: DataEvent,
    user: FormState,
    consentedVendorIds: String,
    appsFlyerShortlinkId: String,
) : TrackingEvent(user, consentedVendorIds, appsFlyerShortlinkId) {

    init {
        parameters["event_name"] = event.name
        parameters["event_action"] = event.action
        parameters["event_label"] = event.label
        parameters["event_data"] = event.data
    }

    override fun toString(): String {
        // Unlike the other data layers, this one prints its own event fields before the base
        // description rather than after it.
        return "event_name:${parameters["event_name"]}\n" +
                "event_action:${parameters["event_action"]}\n" +
                "event_label:${parameters["event_label"]}\n" +
                "event_data:${parameters["event_data"]}\n" +
                super.toString()
    }
}
