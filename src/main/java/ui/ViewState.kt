package ui

import app.article.Article
import app.article.ArticleListAdapter
import app.util2.ConnectivityChecker
import app.util3.failureReasonFor
import de.callemex.android.core.tracking.TrackingManager
import kotlinx.coroutines.Job
import viewmodel.LoadState

/**
 * State of a screen that shows one [Article] as a list: its load state, its items and the running
 * load job. The privacy and imprint view models load through it.
 */
abstract class ViewState(
    private val netUtils: ConnectivityChecker,
    trackingManager: TrackingManager,
) : ArticleListAdapter(netUtils) {

    /**
     * The same field as stateField, so the screen's offline dialog sees these states.
     */
    val loadState get() = stateField

    /**
     * The article's items, rebuilt by showArticle.
     */
    val dataList get() = items

    /**
     * The job of the last load; null until the first load starts.
     */
    val currentJob get() = job

    /**
     * Loads when no article is shown yet; the screen asks for its data on every start.
     */
    override fun loadData() {
        if (!hasModel()) load()
    }

    fun setLoadState(newState: LoadState) = setState(newState)

    /**
     * Runs after the state is set to LOADING, before the load job starts.
     */
    open fun onLoadStarted() = Unit

    fun addJob(job: Job) {
        this.job = job
    }

    /**
     * Shows the article's items; a missing article or one without items counts as failed.
     */
    fun showArticle(article: Article?) {
        article?.let(::setModel)
        setState(if (items.isEmpty()) failureReasonFor(netUtils) else LoadState.LOADED)
    }

    fun showError(error: Any) = onError(error)
}
