/*
 * Describes a menu entry; subMenus reuse this type, so entries can nest into a tree.
 */
package de.callemex.android.data.lean.model

import model.Validatable

data class MenuItemEntity(
    val name: String? = null,
    val iconUrl: String? = null,
    val link: LinkEntity? = null,
    val subMenus: List<MenuItemEntity>? = null
) : Validatable {
    /**
     * A null link fails the check; icon and sub menus play no part.
     */
    override fun isValid() = !this.name.isNullOrEmpty() && this.link?.isValid() == true
}
