package menu

import model.Validatable

/**
 * The app's menu as the content API delivers it; a menu without entries is not valid.
 */
interface MenuData : Validatable {
    fun getMenuItems(): List<MenuGroup>
}
