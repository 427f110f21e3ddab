package menucache

import menu.MenuData

/**
 * Memory cache for the menu: holds at most one menu; null means nothing is cached yet.
 */
class MenuMemoryCache {

    private var menu: MenuData? = null

    fun replace(menu: MenuData) {
        this.menu = menu
    }

    fun get(): MenuData? = menu
}
