package app.tracking

import app.epaper.model.StartTarget

/**
 * The event the settings screen dispatches when it opens the push settings; it carries no data.
 */
class SharedState : StartTarget
