/*
 * A TrackingEvent that carries only its fixed name and no other data.
 */
package app.tracking.events

class PurchaseClickedEvent : TrackingEvent {
    override val name = "purchaseClicked"
}
