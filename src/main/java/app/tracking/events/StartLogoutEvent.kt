/*
 * A TrackingEvent with a fixed name and an empty companion object.
 */
package app.tracking.events

class StartLogoutEvent : TrackingEvent {
    override val name = "start_logout"
    companion object
}
