/*
 * A mutable menu that is valid once it has any submenu.
 */
package de.callemex.android.data.lean.model

import model.Validatable

data class MenuEntity(
        var subMenus: List<SubMenuEntity> = emptyList()
) : Validatable {
    override fun isValid() = subMenus.isNotEmpty()
}
