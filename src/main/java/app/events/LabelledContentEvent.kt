package app.events

/**
 * A content event that also carries a label, e.g. the active items when leaving a screen.
 */
class LabelledContentEvent(name: String, id: String, val label: String) : ContentEvent(name, id)
