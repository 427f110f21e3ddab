/*
 * Loads news ticker items from IssueRepository as soon as the view model is created and reports
 * the outcome to the ItemizedViewModel base class. A Success hands its list to onItemsLoaded and a
 * Failure hands its error to onLoadingFailed. The fetch runs in viewModelScope, so it is cancelled
 * when the view model is cleared.
 */
package de.callemex.android.core.viewModel

import androidx.lifecycle.viewModelScope
import app.feedback.DialogState
import app.feedback.SnackbarState
import app.issues.domain.IssueRepository
import app.teaser.NewsTickerItemUi
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.Success
import kotlinx.coroutines.launch
import navigation.NavigationManager
import viewmodel.ItemizedViewModel

class NewstickerViewModel(
    netUtils: ConnectivityChecker,
    getNewsTickerUseCase: IssueRepository,
    navigationManager: NavigationManager,
    dialogManager: DialogState,
    snackbarManager: SnackbarState
) : ItemizedViewModel<NewsTickerItemUi>(netUtils, navigationManager, dialogManager,snackbarManager) {

    private val newsTickerUseCase: IssueRepository = getNewsTickerUseCase

    init {
        // Runs during construction, so the first fetch starts before any screen collects state.
        load()
    }

    override fun load() {
        onLoadingStarted()
        loadContent()
    }

    /**
     * Calling this directly skips onLoadingStarted; load does both in that order.
     */
    fun loadContent() {
        viewModelScope.launch {
            when (val wrapper = newsTickerUseCase.loadIssues()) {
                is Success -> onItemsLoaded(wrapper.value)
                is Failure -> onLoadingFailed(wrapper.error)
            }
        }
    }
}
