package menu

import de.callemex.android.data.lean.model.BaseModel

/**
 * The app's menu as the content API delivers it; a menu without entries is not valid.
 */
interface MenuData : BaseModel {
    fun getMenuItems(): List<MenuGroup>
}
