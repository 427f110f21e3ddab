/*
 * A TrackingEvent with a fixed name and an empty companion object.
 */
package app.tracking.events

class StartLoginEvent: TrackingEvent {
    override val name = "start_login"
    companion object
}
