/*
 * Immutable row data pairing a title and selection flag with its DarkMode.
 */
package app.darkmode

data class DisplaySetting(
    val title : String,
    val selected : Boolean,
    val mode: DarkModeSettings.DarkMode
)
