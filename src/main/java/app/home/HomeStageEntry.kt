/*
 * Holds one home stage section's title, section id and enabled flag.
 */
package app.home

data class HomeStageEntry(val name: String, val id: String, val isEnabled: Boolean)
