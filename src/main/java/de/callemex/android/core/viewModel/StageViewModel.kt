/*
 * Resolves which stage to show from the saved navigation arguments and loads it through
 * StageRepository, passing the items to ItemizedViewModel. A "_home_stage" placeholder id is
 * swapped for the configuration's homeStageId. The configuration is requested again to decide
 * whether this is the home stage. The home stage is filtered by HomeStageConfigurator and gets its
 * own retrying error dialog. Construction triggers load. load checks the id, then marks loading
 * started, then calls loadContent.
 */
package de.callemex.android.core.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import config.ConfigUrls
import app.feedback.DialogState
import app.feedback.SnackbarState
import app.home.HomeStageConfigurator
import app.stage2.StageRepository
import app.teaser.UiModel
import app.dispatch.DispatcherProvider
import app.util2.ApplicationHolder
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import app.util3.emptyStringForNoId
import de.callemex.android.core.exception.InvalidViewModelConfiguration
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.NavigationHolder
import navigation.NavigationManager
import viewmodel.ErrorType
import viewmodel.ItemizedViewModel

@Stable
class StageViewModel(
    netUtils: ConnectivityChecker,
    private val snackbarManager: SnackbarState,
    private val navigationManager: NavigationManager,
    private val resourceUtil: ApplicationHolder,
    private val configurationUseCase: suspend () -> ResultWrapper<ConfigUrls>,
    private val savedStateHandle: SavedStateHandle,
    private val dialogManager: DialogState,
    private val linkNavigator: NavigationHolder,
    private val stageRepository: StageRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val homeStageConfigurator: HomeStageConfigurator
) : ItemizedViewModel<UiModel>(netUtils, navigationManager, dialogManager, snackbarManager) {

    /**
     * Written by isHomeStageSuspend and read by isHomeStage; stays false until a configuration
     * request succeeds or setHomeStage is called.
     */
    private val homeStageState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * loadContent sets this to the stage title, or to an empty string for the home stage.
     */
    private val stageIdState: MutableState<String> = mutableStateOf("")

    /**
     * Built on first access by the factory object and then reused, so every invalid-id failure
     * reports the same exception instance.
     */
    private val invalidConfiguration: InvalidViewModelConfiguration by lazy(InvalidConfigurationFactory)

    init {
        load()
    }

    fun loadContent(): Job {
        // Runs on the provider's main dispatcher; the returned Job lets a caller wait for or
        // cancel this one load.
        return viewModelScope.launch(dispatcherProvider.getMain()) {
            when (val result = stageRepository.loadStage(stageId())) {
                is Success -> {
                    val stage = result.value
                    // Example: a saved id of "_home_stage" resolves to homeStageId, matches it
                    // here, and the contents are filtered instead of shown as-is.
                    val uis: List<UiModel> = if (isHomeStageSuspend()) {
                        setStageId("")
                        homeStageConfigurator.filterItems(stage.contents)
                    } else {
                        setStageId(stage.title)
                        stage.contents
                    }
                    onItemsLoaded(uis)
                }
                is Failure -> onLoadingFailed(result.error)
            }
        }
    }

    fun setHomeStage(value: Boolean) {
        homeStageState.value = value
    }
    fun setStageId(value: String) {
        stageIdState.value = value
    }

    // The "_home_stage" placeholder is resolved to the home stage id from the configuration.
    suspend fun stageId(): String {
        // A missing key falls back to the same no-id value that load rejects.
        var id = (savedStateHandle.get<String>("_key_stage_id") ?: String.emptyStringForNoId())
        // Any id other than the placeholder is returned without requesting the configuration.
        if (id != "_home_stage") return id
        val configuration = configurationUseCase()
        // If the configuration request fails, the placeholder string itself is returned as the id.
        if (configuration is Success) {
            id = configuration.value.homeStageId
        }
        return id
    }

    suspend fun isHomeStageSuspend(): Boolean {
        val response = configurationUseCase()
        if (response is Success) {
            val configuration = response.value
            // stageId may request the configuration a second time here.
            setHomeStage(stageId() == configuration.homeStageId)
        }
        // When the configuration request fails, the previously stored flag is returned unchanged.
        return isHomeStage()
    }

    fun isHomeStage() = homeStageState.value

    override fun load() {
        viewModelScope.launch {
            // A missing id fails loading with the invalid-configuration exception instead of
            // requesting a stage.
            if (stageId().equals(String.emptyStringForNoId())) {
                onLoadingFailed(getInvalidConfiguration())
            } else {
                onLoadingStarted()
                loadContent()
            }
        }
    }

    override fun showServerErrorDialog() {
        viewModelScope.launch {
            // The home stage gets a dialog whose retry calls reload, and other stages fall back to
            // the base class dialog.
            if (isHomeStageSuspend()) {
                dialogManager.showErrorDialog(ErrorType.SERVER_ERROR,
                    onDismiss = {},
                    onRetry = { reload() })
            } else {
                super.showServerErrorDialog()
            }
        }
    }

    fun getInvalidConfiguration() = invalidConfiguration

    private object InvalidConfigurationFactory : Function0<InvalidViewModelConfiguration> {
        override fun invoke(): InvalidViewModelConfiguration {
            return InvalidViewModelConfiguration("Stage id is not set properly. Id=")
        }
    }

    companion object {

    }
}
