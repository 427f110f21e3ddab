/*
 * Loads headline teasers from ContentRepository on a main-thread subscription and tracks the load
 * state, so that overlapping requests are either dropped or replaced. The first content element of
 * a response supplies the teasers when it is a FeatureItem. Otherwise, or when it holds no
 * teasers, the state becomes a failure reason derived from connectivity.
 */
package de.callemex.android.app.headline

import app.util3.failureReasonFor
import app.util3.noId
import io.reactivex.android.schedulers.AndroidSchedulers
import feature.FeatureItem
import repository.ContentRepository
import app.stage2.Stage
import app.util2.ConnectivityChecker
import viewmodel.ListViewModel
import viewmodel.LoadState

class HeadlinesViewModel(
    private val contentRepository: ContentRepository,
    private val netUtils: ConnectivityChecker,
) : ListViewModel<FeatureItem>(netUtils) {

    var page: Int = Int.noId()
        private set
    var cursor: String = ""
        private set

    override fun load() = refreshContent(false)

    /**
     * Example: called with true while LOADING, the LOADING check is skipped and the state becomes
     * REFRESHING. clear then cancels the running subscription, and fetchContent starts a new one
     * without resetting the state to LOADING.
     */
    fun refreshContent(refresh: Boolean) {
        if (stateField.get() == LoadState.REFRESHING) {
            return
        }
        if (!refresh && stateField.get() == LoadState.LOADING) {
            return
        }
        if (refresh) {
            setState(LoadState.REFRESHING)
        }
        disposables.clear()
        fetchContent()
    }

    override fun loadData() {
        // Only the first load fetches; once items exist, further calls do nothing.
        if (items.isNotEmpty()) {
            return
        }
        fetchContent()
    }

    private fun fetchContent() {
        if (stateField.get() == LoadState.LOADING) {
            return
        }
        if (stateField.get() != LoadState.REFRESHING) {
            setState(LoadState.LOADING)
        }
        disposables.add(
            contentRepository.headlines()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onContentLoaded(it) },
                    { onLoadError(it) }
                )
        )
    }

    private fun onContentLoaded(stage: Stage) {

        // page and cursor take the stage's id and name, with the name becoming empty when it is
        // null.
        page = stage.id()
        cursor = stage.name().orEmpty()
        (stage.content().getOrNull(0) as? FeatureItem)?.apply {
            setModel(this)
        } ?: setState(failureReasonFor(netUtils))
    }

    private fun onLoadError(e: Throwable) {
        onError(e)
    }

    /**
     * Items are replaced, not appended, so each load shows only the latest teasers; disposables
     * are cleared once the model is set.
     */
    override fun setModel(element: FeatureItem) {
        items.clear()
        items.addAll(element.teasers)
        super.setModel(element)
        disposables.clear()
        setState(if (items.isEmpty()) failureReasonFor(netUtils) else LoadState.LOADED)
    }
}
