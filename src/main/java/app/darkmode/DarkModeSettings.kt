/*
 * Reads the stored dark-mode choice from private shared preferences and maps its string id back to
 * a DarkMode enum value.
 */
package app.darkmode

import android.content.Context
import android.content.SharedPreferences

class DarkModeSettings(
    context: Context,
    private val preferences : SharedPreferences = context.getSharedPreferences("DarkModeSettings", Context.MODE_PRIVATE),
) {

    enum class DarkMode(val settingId: String) {
        SYSTEM("id_design_system"),
        LIGHT("id_design_light"),
        DARK("id_design_dark"),
        ;

        companion object {
            // Unknown or missing ids fall back to SYSTEM
            fun findBySettingId(settingId: String?): DarkMode {
                // The match is case-sensitive: "id_design_dark" finds DARK, but "ID_DESIGN_DARK"
                // falls back.
                return values().firstOrNull { darkMode ->
                    darkMode.settingId.equals(settingId)
                } ?: SYSTEM
            }
        }
    }

    /**
     * Not cached: every read calls loadMode, so later changes to the stored value are seen.
     */
    val mode : DarkMode
        get() = loadMode()

    fun loadMode(): DarkMode {
        val key = "_Mode"
        // When the key is absent, the default is SYSTEM's own id, so the lookup matches SYSTEM
        // directly.
        val settingId = preferences.getString(key, DarkMode.SYSTEM.settingId)
        return DarkMode.findBySettingId(settingId)
    }

    companion object

}
