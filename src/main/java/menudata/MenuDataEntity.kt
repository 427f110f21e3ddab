package menudata

import de.callemex.android.data.remote.NavigationEntity
import menu.MenuData

/**
 * The menu read from the navigation of the api info: valid when the navigation holds entries.
 */
class MenuDataEntity(private val navigation: NavigationEntity) : MenuData {

    override fun isValid(): Boolean = navigation.linkItems.isNotEmpty()
}
