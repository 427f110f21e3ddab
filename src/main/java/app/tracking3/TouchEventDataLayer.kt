/*
 * Maps a TrackingEvent2 to category, name and action parameters, plus an optional label. The class
 * is open and EPaperExpireDataLayer extends it, so this initializer runs before the subclass's
 * initializer.
 */
package app.tracking3

import app.auth.FormState
import tracking.TrackingEvent2

open class TouchEventDataLayer(
    touchEvent: TrackingEvent2,
    user: FormState,
    consentedVendorIds: String,
    appsFlyerShortlinkId: String
) : TrackingEvent(user, consentedVendorIds, appsFlyerShortlinkId) {

    companion object TouchEventCompanion

    init {
        parameters["event_category"] = touchEvent.category
        parameters["event_name"] = touchEvent.name
        parameters["event_action"] = touchEvent.action
        // An empty label leaves event_label absent instead of storing "".
        if (touchEvent.label.isNotEmpty()) {
            parameters["event_label"] = touchEvent.label
        }
    }

    /**
     * The label line appears only when a non-empty label was stored.
     */
    override fun toString(): String {
        return super.toString() +
                "event_category: ${parameters["event_category"]}\n" +
                "event_name: ${parameters["event_name"]}\n" +
                "event_action: ${parameters["event_action"]}\n" +
                (parameters["event_label"]?.takeIf { it.isNotEmpty() }
                    ?.let { "event_label: ${parameters["event_label"]}\n" } ?: "")
    }
}
