package events

import app.epaper.model.StartTarget

/**
 * A click on the stage: the action, its category, what was clicked and a label.
 */
class ClickEvent(
    val action: String?,
    val category: String?,
    val clicked: String?,
    val label: String?
) : StartTarget
