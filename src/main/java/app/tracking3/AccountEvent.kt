/*
 * Tracking event for account actions. On top of the shared user parameters it records the category
 * "account" and the event's name. A SubscriptionPurchasedEvent also adds its internal and external
 * product ids and a fixed action string. toString lists the base fields first, then these.
 */
package app.tracking3

import app.auth.FormState
import app.tracking.events.TrackingEvent as AccountTrackEvent
import app.tracking.events.SubscriptionPurchasedEvent

public class AccountEvent : TrackingEvent {

    companion object {
    }


    public constructor(accountEvent: AccountTrackEvent, user: FormState, consentedVendorIds: String, appsFlyerShortlinkId: String) : super(user, consentedVendorIds, appsFlyerShortlinkId) {
        this.parameters.put("event_category", "account")
        this.parameters.put("event_name", accountEvent.name)
        // Only purchase events carry product ids, so for any other account event the label, shop
        // id and action keys are never set.
        if (accountEvent is SubscriptionPurchasedEvent) {
            this.parameters.put("event_label", accountEvent.internalProductId)
            this.parameters.put("event_external_shop_id", accountEvent.externalProductId)
            this.parameters.put("event_action", "GooglePlay BDEP")
        }
    }

    /**
     * Category and name always print. The three purchase-only keys print only when present and
     * non-empty, so a non-purchase event yields the base block plus two lines.
     */
    public override fun toString(): String {
        val builder = StringBuilder()
        builder.append(super.toString())
        builder.append("event_category: ")
        builder.append(this.parameters.get("event_category"))
        builder.append("\n")
        builder.append("event_name: ")
        builder.append(this.parameters.get("event_name"))
        builder.append("\n")
        if (!this.parameters.get("event_label").isNullOrEmpty()) {
            builder.append("event_label: ")
            builder.append(this.parameters.get("event_label"))
            builder.append("\n")
        }

        if (!this.parameters.get("event_external_shop_id").isNullOrEmpty()) {
            builder.append("event_external_shop_id: ")
            builder.append(this.parameters.get("event_external_shop_id"))
            builder.append("\n")
        }

        if (!this.parameters.get("event_action").isNullOrEmpty()) {
            builder.append("event_action: ")
            builder.append(this.parameters.get("event_action"))
            builder.append("\n")
        }

        return builder.toString()
    }


}
