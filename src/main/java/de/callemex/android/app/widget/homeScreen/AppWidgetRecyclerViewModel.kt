/*
 * Loads the widget's channel list from the content repository at most once per model and ignores
 * new requests while a load is running. When the list arrives it marks the state loaded, clears
 * the tracked subscriptions and the old items, then hands the list to the parent view model.
 */
package de.callemex.android.app.widget.homeScreen

import repository.ContentRepository
import app.util2.ConnectivityChecker
import selector.ChannelList
import selector.ChannelListViewModel
import viewmodel.LoadState

class AppWidgetRecyclerViewModel(
    private val contentRepository: ContentRepository,
    netUtils : ConnectivityChecker
) : ChannelListViewModel(netUtils) {

    override fun loadData() {
        if (!hasModel()) load()
    }

    override fun load() {
        if (stateField.get() == LoadState.LOADING) return
        setState(LoadState.LOADING)
        val disposable = contentRepository.appWidget()
            .subscribe(this::setModel, this::onError)
        disposables.add(disposable)
    }

    override fun setModel(element: ChannelList) {
        setState(LoadState.LOADED)
        disposables.clear()
        items.clear()
        super.setModel(element)
    }

}
