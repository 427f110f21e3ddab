/*
 * A TrackingEvent that carries only its fixed name and no other data.
 */
package app.tracking.events

class LoginEvent: TrackingEvent {
    override val name = "login"
}
