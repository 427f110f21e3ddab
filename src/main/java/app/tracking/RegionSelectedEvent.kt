package app.tracking

import app.epaper.model.StartTarget

/**
 * The event dispatched when a region is chosen in the region selection dialog, with its name.
 */
class RegionSelectedEvent(val name: String) : StartTarget
