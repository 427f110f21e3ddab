package de.callemex.android.app.privacyImprint

import androidx.lifecycle.viewModelScope
import repository.ContentRepository
import de.callemex.android.core.tracking.TrackingManager
import kotlinx.coroutines.launch
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.Success
import ui.ViewState
import viewmodel.LoadState

/**
 * [ViewState] implementation for the imprint feature.
 *
 * @property netUtils The ConnectivityChecker to check for network connectivity.
 * @property contentRepository The ContentRepository to load the imprint data.
 * @property trackingManager The TrackingManager to track events.
 */
class ImprintViewModel(
    private val netUtils: ConnectivityChecker,
    val contentRepository: ContentRepository,
    private val trackingManager: TrackingManager,
) : ViewState(netUtils, trackingManager) {

    /**
     * Loads the imprint data from the content repository.
     *
     * If the data is already loading, this method will do nothing.
     *
     * @see [ContentRepository.fetchImprint]
     */
    override fun load() {
        // Guards against a second fetch while one is running. Only LOADING blocks, so a reload
        // after success or failure is allowed.
        if (loadState.get() === LoadState.LOADING) return
        setLoadState(LoadState.LOADING)
        onLoadStarted()

        // The list is emptied before the fetch, so a retry after a failure starts from no items.
        // The old article is not kept while the new one loads.
        dataList.clear()

        viewModelScope.launch {
            when (val result = contentRepository.imprint()) {
                is Success -> showArticle(result.value)
                is Failure -> showError(result)
            }
        }.also(::addJob)
    }
}
