/*
 * Copies the name, action and label of an ActionEvent into the parameters unconditionally and
 * appends them after the base description. The class is declared open, so it can be subclassed.
 */
package app.tracking3

import app.auth.FormState
import app.events.ActionEvent

open class SimpleEventDataLayer(
    event: ActionEvent,
    user: FormState,
    consentedVendorIds: String,
    appsFlyerShortlinkId: String,
) : TrackingEvent(user, consentedVendorIds, appsFlyerShortlinkId) {

    init {
        parameters["event_name"] = event.name
        parameters["event_action"] = event.action
        parameters["event_label"] = event.label
    }

    override fun toString(): String {
        return super.toString() +
                "event_name: ${parameters["event_name"]}\n" +
                "event_action: ${parameters["event_action"]}\n" +
                "event_label: ${parameters["event_label"]}\n"
    }
}
