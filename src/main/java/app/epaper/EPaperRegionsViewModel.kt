/*
 * Loads the regions of one e-paper and lists them sorted by name, while keeping track of the
 * selected region. The e-paper and region ids are read from the saved state, whose keys match the
 * bundle built by createArguments, and each new selection is written back to it. load starts the
 * use case with a shared callback. The callback passes a result to setModel and an error to
 * handleError. setModel replaces the list contents and marks the state loaded.
 */
package app.epaper

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import app.magazine.model.Magazine
import app.magazine.model.MagazineSection
import app.usecase.KioskArticlesUseCase
import app.usecase2.ObserverAdapter
import app.util2.ConnectivityChecker
import app.util3.failureReasonFor
import epaper.IssueSelectionListener
import io.reactivex.disposables.Disposable
import viewmodel.ListViewModel
import viewmodel.LoadState
import viewmodel.ViewModelCreator
import timber.log.Timber

class EPaperRegionsViewModel(
    private val netUtils: ConnectivityChecker,
    private val savedStateHandle: SavedStateHandle,
    private val getEPaper: KioskArticlesUseCase) : ListViewModel<Magazine>(netUtils), IssueSelectionListener {

    /**
     * An empty string when the argument is absent.
     */
    val ePaperId: String = savedStateHandle.get<String>("key_selected_e_paper_id") ?: ""

    // Every change is also written to the saved state
    var selectedRegionId: String = savedStateHandle.get<String>("key_selected_region_id") ?: ""
        set(value) {
            field = value
            savedStateHandle.set("key_selected_region_id", value)
        }

    /**
     * Each subscription is kept in the shared disposables container.
     */
    private val regionsCallback = object : ObserverAdapter<Magazine>() {

                override fun onSuccess(data: Magazine) {
                    setModel(data)
                }

                override fun onError(error: Throwable) {
                    handleError(error)
                }

                override fun onSubscribe(disposable: Disposable) {
                    disposables.add(disposable)
                }
            }

    override fun onIssueSelected(region: MagazineSection) {
        selectedRegionId = region.id
    }

    override fun loadData() {
        // In the code shown, items are filled only by setModel. So a non-empty list only restores
        // the LOADED state and sends no new request.
        if (items.isEmpty()) load() else setState(LoadState.LOADED)
    }

    override fun load() {
        // Guards against a second request while one is in flight. The state is set to LOADING
        // before execute, so repeated calls return here.
        if (stateField.get() == LoadState.LOADING) return

        setState(LoadState.LOADING)
        getEPaper.execute(regionsCallback, ePaperId)
    }

    fun handleError(error: Throwable) {
        Timber.e(error, "Failed to fetch epaper region list for id '$ePaperId'")
        setState(failureReasonFor(netUtils))
    }

    override fun setModel(element: Magazine) {
        items.clear()
        // Clearing first keeps earlier results from piling up. Sections named B, A, C end up in
        // the order A, B, C.
        items.addAll(element.sections.sortedWith(RegionNameComparator()))
        setState(LoadState.LOADED)
        super.setModel(element)
    }

    private class RegionNameComparator : Comparator<MagazineSection> {
        override fun compare(first: MagazineSection, second: MagazineSection): Int {
            // sortedWith is stable, so regions with equal names keep their original section order.
            return compareValues(first.name, second.name)
        }
    }

    class Factory (
        private val netUtils: ConnectivityChecker,
        private val getEPaper: KioskArticlesUseCase) : ViewModelCreator<EPaperRegionsViewModel> {
        override fun create(savedStateHandle: SavedStateHandle, bundle: Bundle?): EPaperRegionsViewModel {
            return EPaperRegionsViewModel(netUtils, savedStateHandle, getEPaper)
        }
    }

    companion object {
        /**
         * The keys match the ones the view model reads from its saved state handle.
         */
        fun createArguments(ePaperId: String, regionId: String): Bundle {
            return bundleOf(
                "key_selected_e_paper_id" to ePaperId,
                "key_selected_region_id" to regionId
            )
        }
    }
}
