package personalisation

import app.tracking.ClubEvent
import app.tracking.RegionEvent

/**
 * Tracking events to pass on to TrackingManager
 */
val regionEvent = RegionEvent()
/**
 * Shared single instances, dispatched each time the matching selection dialog opens.
 */
val clubEvent = ClubEvent()
