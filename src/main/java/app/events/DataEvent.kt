package app.events

import app.epaper.model.StartTarget

/**
 * An event with a name, action, label and data, reported under its own name. The category given
 * to each kind becomes the event name.
 */
sealed class DataEvent(
    val name: String,
    val action: String,
    val label: String,
    val data: String
) : StartTarget {

    class Event(category: String, action: String, label: String = "") :
        DataEvent(category, action, label, "")

    class Activated(label: String, category: String) :
        DataEvent(category, "activated", label, "")

    class Deactivated(label: String, category: String) :
        DataEvent(category, "deactivated", label, "")
}
