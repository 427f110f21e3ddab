/*
 * Base for tracking events: each one is a StartTarget identified by name.
 */
package app.tracking.events

import app.epaper.model.StartTarget

interface TrackingEvent : StartTarget {
    val name: String
}
