/*
 * A TrackingEvent with a fixed name and an empty companion object.
 */
package app.tracking.events

class StartOfferPageEvent : TrackingEvent {
    override val name = "start_offer_page"
    companion object
}
