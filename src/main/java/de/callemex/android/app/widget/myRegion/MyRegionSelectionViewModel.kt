/*
 * Loads the region list from RegionRepository on an io scheduler and delivers it on the main
 * thread into the inherited items list, moving the state from LOADING to LOADED, or passing
 * failures to the inherited onError.
 */
package de.callemex.android.app.widget.myRegion

import app.region.RegionItem
import app.region.RegionRepository
import app.util2.ConnectivityChecker
import io.reactivex.android.schedulers.AndroidSchedulers
import de.callemex.android.data.lean.model.BaseModel
import schedulers.SchedulerProvider
import viewmodel.ListViewModel
import viewmodel.LoadState

class MyRegionSelectionViewModel(
    val repository: RegionRepository,
    netUtils: ConnectivityChecker
) : ListViewModel<BaseModel>(netUtils) {

    override fun loadData() {
        load()
    }

    override fun load() {
        // A call while a load is running is ignored, so only one region request runs at a time.
        if (stateField.get() == LoadState.LOADING)
            return

        setState(LoadState.LOADING)

        disposables.add(
            repository.regions
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showRegions, ::onError)
        )
    }

    fun showRegions(data: List<RegionItem>) {
        items.clear()
        items.addAll(data)
        setState(LoadState.LOADED)
        // The finished subscription is cleared once the results are shown.
        disposables.clear()
    }
}
