/*
 * Fetches headline entries from a FeedSource as soon as the view model is created and reports the
 * outcome through the ItemizedViewModel helpers. onLoadingStarted runs first, then onItemsLoaded
 * on Success or onLoadingFailed with the error on Failure.
 */
package de.callemex.android.core.viewModel

import androidx.lifecycle.viewModelScope
import app.feed.FeedSource
import app.feedback.DialogState
import app.feedback.SnackbarState
import app.teaser.HeadlinesItemUi
import app.util2.ConnectivityChecker
import kotlinx.coroutines.launch
import navigation.NavigationManager
import viewmodel.ItemizedViewModel

class HeadlinesViewModel(
    netUtils: ConnectivityChecker,
    private val getHeadlinesUseCase: FeedSource,
    navigationManager: NavigationManager,
    dialogManager: DialogState,
    snackbarManager: SnackbarState
) : ItemizedViewModel<HeadlinesItemUi>(
        netUtils,
        navigationManager,
        dialogManager,
        snackbarManager
) {

    init {
        load()
    }

    override fun load() {
        onLoadingStarted()
        loadContent()
    }

    private fun loadContent() {
        // Uses viewModelScope's default dispatcher; calling load() again starts another fetch
        // alongside any that is still running.
        viewModelScope.launch {
            val content = getHeadlinesUseCase.fetchEntries()
            if (content is app.util2.Success) {
                onItemsLoaded(content.value)
            }
            if (content is app.util2.Failure) {
                onLoadingFailed(content.error)
            }
        }
    }
}
