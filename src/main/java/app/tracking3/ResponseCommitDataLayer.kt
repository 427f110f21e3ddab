/*
 * Reports the outcome of committing purchases. The action combines response code and status, the
 * label carries the response key, and the identifying ids are included only for failures.
 */
package app.tracking3

import app.auth.FormState
import app.tracking.events.CommitPurchasesTrackEvent

class ResponseCommitDataLayer(
    event: CommitPurchasesTrackEvent,
    user: FormState,
    consentedVendorIds: String,
    appsFlyerShortlinkId: String
) : TrackingEvent(user, consentedVendorIds, appsFlyerShortlinkId) {

    init {
        // appId and orderId are joined only in the failure case below.
        val data: MutableList<String> = mutableListOf(event.appId, event.orderId)

        parameters["event_name"] = "response_commit"
        // Code "500" with status "error" gives "500 | error".
        parameters["event_action"] = event.responseCode + " | " + event.status
        parameters["event_label"] = event.dataResponseKey
        parameters["event_data"] =
            if ((event.dataResponseKey == "failed" || event.responseCode != "200")) {
                data.joinToString(" | ")
            } else {
                ""
            }
        parameters["event_data_extras"] = event.dataExtras
    }

    override fun toString(): String {
        return super.toString() +
                "event_label:${parameters["event_label"]}\n" +
                "event_name:${parameters["event_name"]}\n" +
                "event_action:${parameters["event_action"]}\n" +
                "event_data:${parameters["event_data"]}\n" +
                "event_data_extras:${parameters["event_data_extras"]}\n"
    }
}
