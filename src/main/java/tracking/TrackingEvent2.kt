package tracking

import app.epaper.model.StartTarget

/**
 * A touch event: category, action, label and name, sent with the "link" event type. Open because
 * the e-paper update and expire events are touch events too.
 */
open class TrackingEvent2(
    val category: String,
    val action: String,
    val label: String,
    val name: String
) : StartTarget {
    val eventType: String = "link"
}
