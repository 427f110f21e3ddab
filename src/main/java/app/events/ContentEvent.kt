package app.events

import app.epaper.model.StartTarget

/**
 * A named event about one piece of content; the trackers report it as a link event with its
 * content id. Open because LabelledContentEvent adds a label.
 */
open class ContentEvent(val name: String, val id: String) : StartTarget
