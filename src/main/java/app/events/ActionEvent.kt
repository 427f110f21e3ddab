package app.events

import app.epaper.model.StartTarget

/**
 * A named event with an action and a label; both stay empty unless given.
 */
class ActionEvent(
    val name: String,
    val action: String = "",
    val label: String = ""
) : StartTarget
