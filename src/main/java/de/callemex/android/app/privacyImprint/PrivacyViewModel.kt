package de.callemex.android.app.privacyImprint

import androidx.lifecycle.viewModelScope
import app.article.Article
import de.callemex.android.core.tracking.TrackingManager
import kotlinx.coroutines.launch
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import ui.ViewState
import viewmodel.LoadState

/**
 * [ViewState] impl for the privacy screen.
 * Loads the privacy [Article].
 */
class PrivacyViewModel(
    netUtils: ConnectivityChecker,
    private val trackingManager: TrackingManager,
    val getPrivacyUseCase: suspend () -> ResultWrapper<Article>,
) : ViewState(
    netUtils,
    trackingManager
) {
    /**
     * Loads the privacy [Article] via [getPrivacyUseCase] and shows it,
     * or shows the error on failure.
     */
    override fun load() {
        // LOADING blocks a new fetch, the same rule as in ImprintViewModel.
        if (loadState.get() === LoadState.LOADING) return

        // If a load job is still active, don't start a new load.
        val currentjob = currentJob
        // Also blocks when the state has left LOADING but the previous job is still active. A null
        // or completed job lets the load proceed.
        if (currentjob != null) {
            if (currentjob.isActive) return
        }

        setLoadState(LoadState.LOADING)
        onLoadStarted()

        viewModelScope.launch {
            // Runs in viewModelScope, so the call is cancelled when the ViewModel is cleared.
            val result = getPrivacyUseCase()
            if (result is Success) {
                showArticle(result.value)
            }
            if (result is Failure) {
                showError(result.error)
            }
        }.also(::addJob)
    }
}
