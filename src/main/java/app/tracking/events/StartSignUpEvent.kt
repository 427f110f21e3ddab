/*
 * A TrackingEvent with a fixed name and an empty companion object.
 */
package app.tracking.events

class StartSignUpEvent: TrackingEvent {
    override val name = "start_sign_up"
    companion object
}
