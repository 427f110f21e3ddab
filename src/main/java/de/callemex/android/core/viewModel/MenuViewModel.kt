/*
 * Exposes the menu as a single Compose mutable state created at construction and seeded with
 * MenuEntry, MenuGroup and the supplied version name.
 */
package de.callemex.android.core.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.auth.Marker
import app.menu.MenuEntry
import app.menu.MenuGroup
import app.menu.MenuModule
import app.menu.MenuState
import app.util2.ConnectivityChecker
import navigation.NavigationHolder
import navigation.NavigationManager

/**
 * The Menu exposes its actual Compose State object through [menuState].
 */
class MenuViewModel(
    private val netUtils: ConnectivityChecker,
    private val getMenuUseCase: MenuModule,
    private val versionName: String,
    private val navigationManager: NavigationManager,
    private val accountManager: Marker,
    private val linkNavigator: NavigationHolder,
) : ViewModel() {

    /**
     * Composables that read menuState.value recompose whenever a new MenuState is assigned to it.
     */
    val menuState = mutableStateOf(MenuState(MenuEntry, MenuGroup, versionName = versionName))

}
