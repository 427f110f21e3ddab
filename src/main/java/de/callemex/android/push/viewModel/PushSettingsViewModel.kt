/*
 * Builds the Compose list of push settings rows for a screen that may be scoped to one push group,
 * read from saved state under pushGroupId. On creation it launches one coroutine that joins the
 * fixed system rows with the topic rows from PushTopicUseCase. The result is published into
 * settingsState, which starts as an empty list.
 */
package de.callemex.android.push.viewModel

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.callemex.android.core.R
import kotlinx.coroutines.launch
import navigation.NavigationManager
import push.topic.PushTopicUseCase
import app.darkmode.SettingsMenuItem

class PushSettingsViewModel(
    private val application: Application,
    private val pushTopicUseCase: PushTopicUseCase,
    private val navigationManager: NavigationManager,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Null when the screen is opened without a group, and only in that case are the system rows
     * added.
     */
    var pushGroupId: String? = savedStateHandle.get<String>("pushGroupId")

    val settingsState: MutableState<List<SettingsMenuItem>> = mutableStateOf(listOf())

    init {
        viewModelScope.launch {
            val settings = createMessageSettings()
            updateSettings(settings)
        }
    }

    private suspend fun createMessageSettings(): List<SettingsMenuItem> {
        val systemSettings = buildMessageSettings(pushGroupId)
        val topicSettings = pushTopicUseCase.getSubscriptionSettings(pushGroupId)
        // System rows come first and topic rows follow. For a group screen the first part is
        // empty, so only topic rows remain.
        return systemSettings + topicSettings
    }

    private fun buildMessageSettings(currentPushGroupId: String?): List<SettingsMenuItem> {
        if(currentPushGroupId != null) {
            return listOf()
        }

        val systemHeader = application.getString(R.string.settings_push_system_header)
        val systemTitle = application.getString(R.string.settings_push_system_title)
        val systemDescr = application.getString(R.string.settings_push_system_descr)
        val generalHeader = application.getString(R.string.settings_push_general_header)

        // Three rows: the system header, an enabled switch keyed "SystemPushSettings", and the
        // general header. The topic rows appended in createMessageSettings come after that header.
        return listOf(
            SettingsMenuItem.Header(systemHeader),
            SettingsMenuItem.Switch("SystemPushSettings", systemTitle, systemDescr, enabled = true),

            SettingsMenuItem.Header(generalHeader),
        )
    }

    private fun updateSettings(settings: List<SettingsMenuItem>) {
        // Assigning a new list to the state value is what lets Compose readers of settingsState
        // recompose.
        settingsState.value = settings
    }

    companion object
}
