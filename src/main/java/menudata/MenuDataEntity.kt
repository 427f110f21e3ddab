package menudata

import de.callemex.android.data.remote.NavigationEntity
import menu.MenuData
import menu.MenuGroup
import menu.MenuItem
import menu.MenuLabel
import menu.MenuSection

/**
 * The menu read from the navigation of the api info: valid when the navigation holds entries.
 */
class MenuDataEntity(private val navigation: NavigationEntity) : MenuData {

    override fun isValid(): Boolean = navigation.linkItems.isNotEmpty()

    /**
     * Each navigation entry becomes a section when it has entries of its own, a label when it links
     * nowhere, and an item otherwise.
     */
    override fun getMenuItems(): List<MenuGroup> =
        navigation.linkItems.filterIsInstance<NavigationEntity>().map { entry ->
            val children = entry.linkItems.filterIsInstance<NavigationEntity>()
            when {
                children.isNotEmpty() -> MenuSection(entry.name(), entry.link, entry.iconURL, children.map { it.toMenuItem() })
                entry.link.url.isBlank() -> MenuLabel(entry.name())
                else -> entry.toMenuItem()
            }
        }

    private fun NavigationEntity.toMenuItem() = MenuItem(name(), link, iconURL)
}
