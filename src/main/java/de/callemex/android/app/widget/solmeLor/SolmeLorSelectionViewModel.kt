/*
 * Holds the teams offered for selection, fetching them from the repository off the main thread and
 * publishing them into the inherited items list with load states.
 */
package de.callemex.android.app.widget.solmeLor

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.solmelor.SolmeLorRepository
import app.solmelor.TeamItem
import de.callemex.android.data.lean.model.BaseModel
import schedulers.SchedulerProvider
import app.util2.ConnectivityChecker
import viewmodel.ListViewModel
import viewmodel.LoadState

class SolmeLorSelectionViewModel @Inject constructor(
    netUtils: ConnectivityChecker,
    private val repository: SolmeLorRepository
) : ListViewModel<BaseModel>(netUtils) {

    override fun loadData() {
        // Cached teams are reused, so a repeat call does not refetch.
        if (items.isEmpty()) {
            load()
        } else {
            setState(LoadState.LOADED)
        }
    }

    override fun load() {

        // Skips a second request while one is in flight.
        if (stateField.get() == LoadState.LOADING) {
            return
        }
        setState(LoadState.LOADING)
        // Fetched on the io scheduler, delivered on the main thread; errors go to the inherited
        // onError.
        disposables.add(repository.teams
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::replaceItems, ::onError))
    }

    fun replaceItems(teams: List<TeamItem>) {
        setState(LoadState.LOADED)
        items.clear()
        items.addAll(teams)
    }
}
