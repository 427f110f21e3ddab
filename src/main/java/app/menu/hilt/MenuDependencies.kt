/*
 * Holds the content repository and UI factory exposed as a MenuModule.
 */
package app.menu.hilt

import repository.ContentRepository
import menu.MenuModule
import menu.MenuUiFactory

class MenuDependencies(
    val contentRepository: ContentRepository,
    val menuUiFactory: MenuUiFactory
) : MenuModule
