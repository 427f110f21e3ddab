/*
 * A TrackingEvent that carries only its fixed name and no other data.
 */
package app.tracking.events

class LogoutEvent : TrackingEvent {
    override val name = "logout"
}
