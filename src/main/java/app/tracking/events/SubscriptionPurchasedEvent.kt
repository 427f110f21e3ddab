/*
 * A purchase TrackingEvent whose two product ids take defaults when omitted.
 */
package app.tracking.events

data class SubscriptionPurchasedEvent(
    val internalProductId: String = "",
    val externalProductId: String = ""
) : TrackingEvent {
    override val name = "purchase"
}
