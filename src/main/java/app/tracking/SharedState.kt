package app.tracking

import app.epaper.model.StartTarget

/**
 * Tracking event for opening the push settings; one shared instance is dispatched each time.
 */
class SharedState : StartTarget
