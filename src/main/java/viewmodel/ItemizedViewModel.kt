package viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feedback.DialogState
import app.feedback.SnackbarState
import app.teaser.ItemsContainer
import app.teaser.ListState
import app.util2.ConnectivityChecker
import de.callemex.android.core.exception.InvalidViewModelConfiguration
import kotlinx.coroutines.launch
import logging.Logger
import navigation.NavigationManager

/**
 * A view model that maintains a [ListState] and provides access to the items.
 */
abstract class ItemizedViewModel<T> constructor(
    private val netUtils: ConnectivityChecker,
    private val navigationManager: NavigationManager,
    private val dialogManager: DialogState,
    private val snackbarManager: SnackbarState
) : ViewModel() {

    /** The Current state of Loading. */
    @Suppress("UNCHECKED_CAST")
    private val state = mutableStateOf<ListState<T>>(ListState.Empty.EMPTY as ListState<T>)
    val currentState get() = state.value

    /** Start load of items. */
    abstract fun load()

    /** Should be called when the loading starts. */
    fun onLoadingStarted() {
        Logger.debug("ItemizedViewModel: Loading items started")
        // Keeps the current items so they stay available while loading.
        setState(ListState.Loading(currentState.itemsContainer))
    }

    /** Should be called when the items are loaded. */
    fun onItemsLoaded(items: List<T>) {
        Logger.debug("ItemizedViewModel: Items loaded successfully")
        // Replaces the container entirely, so items from earlier loads are dropped.
        setState(ListState.Loaded(ItemsContainer(items)))
    }

    /** Should be called when the loading fails. */
    fun onLoadingFailed(cause: Throwable) {
        viewModelScope.launch {
            Logger.error("ItemizedViewModel: Loading of items failed due to $cause.")
            // Set first, so the checks below see the items kept from before the failure.
            setState(ListState.Failed(currentState.itemsContainer, Exception(cause)))

            /** If net is off show a dialog when there are no items, else a snack bar; otherwise show the server error dialog */
            if (!netUtils.isOnline() && cause !is InvalidViewModelConfiguration) {
                // With no kept items a dialog offering reset or retry is shown; otherwise only a
                // snackbar.
                if (currentState.itemsContainer.items.isEmpty()) {
                    dialogManager.showErrorDialog(ErrorType.NO_INTERNET, { navigationManager.reset() }, { reload() })
                } else {
                    snackbarManager.showMessage(de.callemex.android.core.R.string.snackbar_no_inernet)
                }

            } else {
                // Also reached when offline if the cause is InvalidViewModelConfiguration.
                showServerErrorDialog()
            }
        }
    }

    /**
     * Open so subclasses can change this; the dialog's actions reset navigation or reload.
     */
    open fun showServerErrorDialog() {
        dialogManager.showErrorDialog(ErrorType.SERVER_ERROR, { navigationManager.reset() }, { reload() })
    }

    /** Reload the items. */
    fun reload() {
        // Set before load(), so any state that load() sets afterwards wins over Reload.
        setState(ListState.Reload(currentState.itemsContainer))
        load()
    }

    /** Sets the [state] of the loading. */
    protected fun setState(newState: ListState<T>) {
        state.value = newState
    }
}
