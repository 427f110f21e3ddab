/*
 * Describes a sub menu whose JSON field subMenus maps onto menuItems, each a MenuItemEntity.
 */
package de.callemex.android.data.lean.model

import model.Validatable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Entity for a sub menu.
 */
data class SubMenuEntity(
    val name: String? = null,
    @JsonProperty("isTile")
    val isTile: Boolean? = null,
    @JsonProperty("subMenus")
    val menuItems: List<MenuItemEntity>? = null
) : Validatable {
    /**
     * Needs a name and at least one item; isTile and each item's own validity are ignored.
     */
    override fun isValid() = !this.name.isNullOrEmpty() && !menuItems.isNullOrEmpty()
}
