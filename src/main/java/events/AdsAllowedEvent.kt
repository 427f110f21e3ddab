package events

import app.epaper.model.StartTarget

/**
 * Sent when an article is shown behind its overlay; the trackers report the ad state of the page.
 */
class AdsAllowedEvent : StartTarget
