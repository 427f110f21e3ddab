/*
 * Tracking event for the result of assigning purchases. It records the response code with the
 * status, the data key and the extra data. It also records failure details, which stay empty on
 * success.
 */
package app.tracking3

import app.auth.FormState
import app.tracking.events.AssignPurchasesTrackEvent

public class ResponseAssignEvent : TrackingEvent {


    public constructor(event: AssignPurchasesTrackEvent, user: FormState, consentedVendorIds: String, appsFlyerShortlinkId: String) : super(user, consentedVendorIds, appsFlyerShortlinkId) {
        // Failure details: app id and order id, plus ssoId only when it is non-empty.
        val eventData = mutableListOf(event.appId, event.orderId)
        if (user.ssoId.length > 0) {
            eventData.add(user.ssoId)
        }

        this.parameters.put("event_name", "response_assign")
        // A response code "200" with status "ok" gives the action "200 | ok".
        this.parameters.put("event_action", event.responseCode + " | " + event.status)
        this.parameters.put("event_label", event.dataKey)
        // Details are dropped only when the key is not "failed" and the code is "200". For appId
        // "A", orderId "B" and an empty ssoId, a failure gives "A | B".
        this.parameters.put("event_data", if (event.dataKey != "failed" && event.responseCode == "200") "" else eventData.joinToString(" | "))
        this.parameters.put("event_data_extra", event.extraData)
    }

    /**
     * Labels here have no space after the colon, as in the base class output.
     */
    public override fun toString(): String {
        val builder = StringBuilder()
        builder.append(super.toString())
        builder.append("event_label:")
        builder.append(this.parameters.get("event_label"))
        builder.append("\n")
        builder.append("event_name:")
        builder.append(this.parameters.get("event_name"))
        builder.append("\n")
        builder.append("event_action:")
        builder.append(this.parameters.get("event_action"))
        builder.append("\n")
        builder.append("event_data:")
        builder.append(this.parameters.get("event_data"))
        builder.append("\n")
        builder.append("event_data_extra:")
        builder.append(this.parameters.get("event_data_extra"))
        builder.append("\n")
        return builder.toString()
    }
}
