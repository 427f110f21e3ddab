/*
 * A TrackingEvent describing one piece of content, whose name the caller supplies.
 */
package app.tracking.events

data class PurchaseDetailEvent(
    val contentId: Int,
    val contentType: String,
    val headline: String,
    val kicker: String,
    val documentPath: String,
    override val name: String
) : TrackingEvent
