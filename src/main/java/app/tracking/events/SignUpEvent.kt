/*
 * A TrackingEvent that carries only its fixed name and no other data.
 */
package app.tracking.events

class SignUpEvent: TrackingEvent {
    override val name = "sign_up"
}
