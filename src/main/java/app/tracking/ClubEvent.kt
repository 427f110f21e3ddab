package app.tracking

import app.epaper.model.StartTarget

/**
 * The event dispatched when the club selection dialog opens; it carries no data.
 */
class ClubEvent : StartTarget
