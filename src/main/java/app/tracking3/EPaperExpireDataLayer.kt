/*
 * Adds ePaper fields to the touch event parameters of an ExpireEvent. This initializer runs after
 * TouchEventDataLayer's, so id, doc_type, path and channel_2 are layered on top of the category,
 * name, action and label already written.
 */
package app.tracking3

import app.auth.FormState
import app.events.ExpireEvent

class EPaperExpireDataLayer(
    event: ExpireEvent,
    user: FormState,
    consentedVendorIds: String,
    appsFlyerShortlinkId: String
) : TouchEventDataLayer(event, user, consentedVendorIds, appsFlyerShortlinkId) {

    init {
        EpaperTracking.populateData(event.pageInfo, parameters)
        parameters["id"] = "99999997"
        parameters["doc_type"] = "ePaper-expire"
        // Unlike the article variant, the path ends at the publication date and carries no page
        // number.
        parameters["path"] = "${event.pageInfo.name}/${parameters["publication_date"]}"
        parameters["channel_2"] = parameters["publication_date"] ?: ""
    }

    override fun toString(): String {
        return super.toString() + EpaperTracking.describe(parameters)
    }
}
