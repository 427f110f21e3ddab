/*
 * Builds the parameters for a successful purchase checkout from a PurchaseDetailEvent. Every key
 * is written once in the initializer, on top of what the base TrackingEvent already put into the
 * inherited parameters. toString then appends these keys in a fixed order after the base
 * description.
 */
package app.tracking3

import app.auth.FormState
import app.tracking.events.PurchaseDetailEvent
import app.util3.isValidArticleId
import java.util.Locale

class CheckoutDataLayer(
    event: PurchaseDetailEvent,
    user: FormState,
    consentedVendorIds: String,
    appsFlyerShortlinkId: String
) : TrackingEvent(user, consentedVendorIds, appsFlyerShortlinkId) {

    companion object CheckoutCompanion

    init {
        parameters["order_via"] = event.contentType.lowercase(Locale.getDefault())
        // Ids that fail isValidArticleId are replaced by the fixed value 99999999, so order_cmsid
        // holds either a valid id or that value.
        parameters["order_cmsid"] =
            if (event.contentId.isValidArticleId()) event.contentId.toString() else "99999999"
        parameters["article_headline"] = event.headline
        parameters["article_kicker"] = event.kicker
        parameters["page_cms_path"] = event.documentPath
        // Quantity, event name and event action are constants, so every checkout reports exactly
        // one item and a successful checkout.
        parameters["quantity"] = "1"
        parameters["event_name"] = "checkout"
        parameters["event_action"] = "success"
    }

    override fun toString(): String {
        return super.toString() +
                "order_via:${parameters["order_via"]}\n" +
                "quantity:${parameters["quantity"]}\n" +
                "event_name:${parameters["event_name"]}\n" +
                "event_action:${parameters["event_action"]}\n" +
                "order_cmsid:${parameters["order_cmsid"]}\n" +
                "article_headline:${parameters["article_headline"]}\n" +
                "article_kicker:${parameters["article_kicker"]}\n" +
                "page_cms_path:${parameters["page_cms_path"]}"
    }

}
