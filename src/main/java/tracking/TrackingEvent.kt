package tracking

import app.epaper.model.StartTarget

/**
 * The event dispatched when a club is chosen in the club selection dialog, with its name.
 */
class TrackingEvent(val name: String) : StartTarget
