package app.tracking

import app.epaper.model.StartTarget

/**
 * The event dispatched when the region selection dialog opens; it carries no data.
 */
class RegionEvent : StartTarget
