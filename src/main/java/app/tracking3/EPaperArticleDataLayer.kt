/*
 * Describes a viewed ePaper page. The shared ePaper fields come from EpaperTracking.populateData
 * first. The fixed id, the document type and the derived path and channels are written after it,
 * so they replace any of the same keys that populateData set.
 */
package app.tracking3

import app.auth.FormState
import app.epaper.model.EPaperPageEvent

class EPaperArticleDataLayer(
    event: EPaperPageEvent,
    user: FormState,
    consentedVendorIds: String,
    appsFlyerShortlinkId: String
) : TrackingEvent(user, consentedVendorIds, appsFlyerShortlinkId) {

    init {
        EpaperTracking.populateData(event.pageInfo, parameters)

        parameters["id"] = "99999999"
        parameters["doc_type"] = "ePaper-Article"
        // Combines page index and page id: index 3 with id 12 gives "3-12", and the path becomes
        // name/publication_date/3-12.
        val pageNumber = "${event.currentPageIndex}-${event.pageInfo.id}"
        parameters["path"] = "${event.pageInfo.name}/${parameters["publication_date"]}/$pageNumber"
        // If publication_date was not set, channel_2 falls back to an empty string, while the path
        // template above embeds the text null.
        parameters["channel_2"] = parameters["publication_date"] ?: ""
        parameters["channel_3"] = pageNumber
    }

    override fun toString(): String {
        return super.toString() + EpaperTracking.describe(parameters)
    }
}
