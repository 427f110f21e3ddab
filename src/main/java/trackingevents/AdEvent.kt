package trackingevents

import app.epaper.model.StartTarget

/**
 * Sent when the offer button on an article's outline overlay is clicked.
 */
class AdEvent : StartTarget
