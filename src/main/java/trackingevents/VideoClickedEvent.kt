package trackingevents

import app.epaper.model.StartTarget

/**
 * Sent when the login button on an article's outline overlay is clicked.
 */
class VideoClickedEvent : StartTarget
