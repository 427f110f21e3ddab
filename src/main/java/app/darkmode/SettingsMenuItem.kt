/*
 * A closed set of settings-menu row kinds, so a when over Header, SubMenu and Switch can be
 * exhaustive.
 */
package app.darkmode

sealed class SettingsMenuItem {
    data class Header(val title: String): SettingsMenuItem()
    data class SubMenu(val id : String, val title: String, val descr: String?): SettingsMenuItem()
    /**
     * Unless given, a Switch is disabled with category NONE.
     */
    data class Switch(val id : String, val title: String, val descr: String? = null, val editActionText:String? = null, val enabled:Boolean = false, val category:SwitchCategory = SwitchCategory.NONE) : SettingsMenuItem() {
        enum class SwitchCategory { NONE, HOME_STAGE }
    }
}
