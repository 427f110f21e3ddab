/*
 * Holds the state of a settings screen for Compose. That state is the tab to open, read once from
 * saved state, the three display-mode options with the current dark mode marked as selected, and a
 * list of home-stage switch items. The switch list starts empty and is filled asynchronously in
 * viewModelScope from the configurator's sections, so the UI first sees an empty list.
 */
package de.callemex.android.core.settings

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.darkmode.DarkModeSettings
import app.darkmode.DisplaySetting
import app.darkmode.SettingsMenuItem
import app.feedback.SnackbarState
import app.home.HomeStageConfigurator
import de.callemex.android.core.R
import kotlinx.coroutines.launch
import navigation.LaunchMode
import navigation.NavigationManager

class SettingsViewModel(
    private val application: Application,
    private val darkModeSettings: DarkModeSettings,
    private val snackbarManager: SnackbarState,
    private val navigationManager: NavigationManager,
    private val homeStageConfigurator: HomeStageConfigurator,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val selectedTab: LaunchMode
    // don't populate default value
    val settingsItems = mutableStateOf(listOf<SettingsMenuItem>())

    /**
     * This list is built once during construction from the mode at that moment, and this class
     * never rebuilds it.
     */
    val displayOptions = mutableStateOf(createDisplayOptions())

    init {
        // A missing key falls back to HOME. A stored string that names no LaunchMode makes valueOf
        // throw IllegalArgumentException, which fails construction.
        selectedTab = savedStateHandle.get<String>("settingsTabKey")?.let { LaunchMode.valueOf(it) } ?: LaunchMode.HOME

        // Until the suspending section lookup completes, settingsItems keeps its empty list, and
        // it stays empty if the scope is cancelled first.
        viewModelScope.launch {
            setSettingsItems(createHomePageSettings())
        }
    }

    /**
     * The list order System, Light, Dark fixes the display order. When getMode returns LIGHT, the
     * selected flags are false, true, false.
     */
    private fun createDisplayOptions(): List<DisplaySetting> = listOf(
        DisplaySetting(
            title = application.getString(R.string.settings_display_system),
            selected = darkModeSettings.getMode() == DarkModeSettings.DarkMode.SYSTEM,
            mode = DarkModeSettings.DarkMode.SYSTEM
        ),
        DisplaySetting(
            title = application.getString(R.string.settings_display_light),
            selected = darkModeSettings.getMode() == DarkModeSettings.DarkMode.LIGHT,
            mode = DarkModeSettings.DarkMode.LIGHT
        ),
        DisplaySetting(
            title = application.getString(R.string.settings_display_dark),
            selected = darkModeSettings.getMode() == DarkModeSettings.DarkMode.DARK,
            mode = DarkModeSettings.DarkMode.DARK
        )
    )

    private suspend fun createHomePageSettings(): List<SettingsMenuItem> = homeStageConfigurator.getHomeStageSections()
        .map {
            // Each section maps one-to-one to a switch item that keeps its id, name and enabled
            // state, and every item is in the HOME_STAGE category.
            SettingsMenuItem.SwitchItem(
                id = it.id,
                title = it.name,
                enabled = it.enabled,
                category = SettingsMenuItem.SwitchItem.SwitchCategory.HOME_STAGE
            )
        }

    private fun setSettingsItems(list: List<SettingsMenuItem>) {
        settingsItems.value = list
    }
}
