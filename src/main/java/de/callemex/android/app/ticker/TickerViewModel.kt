/*
 * Loads the ticker stage from the content repository with RxJava and delivers the result on the
 * main thread. A successful load stores the model, sets the state to LOADED, or to a failure state
 * if no items resulted, and dispatches a tracking event. loadData subscribes only when there are
 * no items. refresh clears the model and subscriptions, then subscribes again.
 */
package de.callemex.android.app.ticker

import app.article4.ContentItem
import repository.ContentRepository
import app.epaper.model.ContentStart
import app.stage2.AbstractStageAdapter
import app.stage2.Stage
import app.stage2.StageWithContent
import app.util2.ConnectivityChecker
import app.util3.failureReasonFor
import de.callemex.android.core.link.Link
import de.callemex.android.core.tracking.TrackingManager
import io.reactivex.android.schedulers.AndroidSchedulers
import viewmodel.LoadState

class TickerViewModel constructor(
    private val netUtils: ConnectivityChecker,
    private val contentRepository: ContentRepository,
    private val trackingManager: TrackingManager
) :
    AbstractStageAdapter(netUtils) {

    fun onContentLoaded(newModel: Stage) {
        setModel(newModel)
        // Drops the subscription that produced this result, so the disposables hold none until the
        // next load.
        disposables.clear()
        setState(
            if (items.isEmpty()) failureReasonFor(netUtils) else LoadState.LOADED
        )
        trackingManager.dispatchEvent(ContentStart(newModel, Link(id = newModel.id())))
    }

    override fun loadData() {
        if (items.isEmpty()) {
            subscribeToContent()
        }
    }

    override fun load() {
        refresh(false)
    }

    fun refresh(showRefreshing: Boolean) {
        // Returns early while a refresh is running, so repeated refresh calls don't start another
        // load.
        if (stateField.get() == LoadState.REFRESHING) {
            return
        }
        if (showRefreshing) {
            setState(LoadState.REFRESHING)
        }
        clearModel()
        disposables.clear()
        subscribeToContent()
    }

    override fun loadContent() {
        // Only StageWithContent children count, and their ContentItems are flattened in order: two
        // such children with 3 items each give 6 items.
        model?.content()?.filterIsInstance<StageWithContent>()?.forEach {
            items.addAll(it.content().filterIsInstance<ContentItem>())
        }
    }

    fun subscribeToContent() {
        // REFRESHING is kept over LOADING, so a pull-to-refresh keeps its refresh state until the
        // load finishes.
        if (stateField.get() != LoadState.REFRESHING) {
            setState(LoadState.LOADING)
        }
        disposables.add(
            contentRepository.ticker()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onContentLoaded(it) }, { onError(it) })
        )
    }
}
