/*
 * Builds an ePaper update tracking entry on top of TouchEventDataLayer's shared parameters map.
 * EpaperTracking fills values first, then id and doc_type are overwritten and path and channel_2
 * are derived from publication_date.
 */
package app.tracking3

import app.auth.FormState
import app.events.TrackingEvent

/**
 * Event for ePaper update tracking
 */
class EPaperUpdateEvent(
    event: TrackingEvent,
    user: FormState,
    consentedVendorIds: String,
    appsFlyerShortlinkId: String
) : TouchEventDataLayer(event, user, consentedVendorIds, appsFlyerShortlinkId) {
    override fun toString(): String {
        return (super.toString()
                + EpaperTracking.describe(parameters))
    }

    companion object {
    }

    init {
        EpaperTracking.populateData(event.epaper, parameters)
        parameters["id"] = "99999997"
        parameters["doc_type"] = "ePaper-update"
        // A missing publication_date makes the path end in the text null.
        parameters["path"] = event.epaper.name + "/" + parameters["publication_date"]
        // Unlike path, a missing date gives an empty string here.
        parameters["channel_2"] = parameters["publication_date"] ?: ""
    }
}
