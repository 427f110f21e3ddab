/*
 * Turns a ContentEvent into tracking parameters holding its name and id, plus a label when the
 * event is a LabelledContentEvent. toString appends these after the base description.
 */
package app.tracking3

import app.auth.FormState
import app.events.ContentEvent
import app.events.LabelledContentEvent

class ContentEventDataLayer(
    event: ContentEvent,
    user: FormState,
    consentedVendorIds: String,
    appsFlyerShortlinkId: String,
) : TrackingEvent(user, consentedVendorIds, appsFlyerShortlinkId) {

    companion object ContentEventCompanion

    init {
        parameters["event_name"] = event.name
        parameters["contentid"] = event.id
        // Only labelled events get event_label; for any other ContentEvent the key stays absent.
        if (event is LabelledContentEvent) {
            parameters["event_label"] = event.label
        }
    }

    /**
     * The label line is left out when event_label is missing or empty, because a null result
     * compared with false also counts as absent.
     */
    override fun toString(): String {
        return super.toString() +
                "event_name:${parameters["event_name"]}\n" +
                "contentid:${parameters["contentid"]}\n" +
                if (parameters["event_label"]?.isEmpty() != false) "" else "event_label:${parameters["event_label"]}\n"
    }
}
