/*
 * Keeps a region stage's subtitle, link and loading state in observable fields for data binding.
 * On construction it subscribes to the repository's region-changed stream, and each true emission
 * calls loadMyRegion. loadMyRegion asks the repository to select the current RegionSelectionView
 * on the IO scheduler and passes the result to setModel on the main thread. setModel ignores
 * elements that are not a RegionSelectionView, so the fields change only for region stages. Both
 * subscriptions are added to disposables.
 */
package de.callemex.android.core.myRegion

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.region.RegionRepository
import app.region.RegionSelectionView
import de.callemex.android.core.link.Link
import app.stage2.StageViewModel2
import app.stage2.StageWithContent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import viewmodel.LoadState

class MyRegionViewModel(
    private val myRegionRepository: RegionRepository
) : StageViewModel2(), LifecycleObserver {

    val subtitle: ObservableField<String?> = ObservableField()

    val link = ObservableField<Link?>()

    val loadingState = ObservableField(LoadState.IDLE)

    /**
     * This is re-read from the current model on every access and is null whenever that model is
     * not a RegionSelectionView.
     */
    private val myRegion: RegionSelectionView?
        get() = this.model as? RegionSelectionView

    init {
        // A region change that arrives while the model is not a RegionSelectionView reaches
        // loadMyRegion, which then does nothing and returns null.
        subscribeToRegionChanges()
    }

    /**
     * Returns null and leaves loadingState untouched when the bound model is not a
     * RegionSelectionView. On success, bind replaces the LOADING state. On error, a message is
     * logged and loadingState becomes FAILED_ONLINE, which shows the reload view.
     */
    fun loadMyRegion(): Disposable? {
        return (myRegion?.let {
            // LOADING is set before the request starts, and a successful setModel later overwrites
            // it with the element's own region state.
            loadingState.set(LoadState.LOADING)
            val disposable = myRegionRepository.selectRegion(myRegion = it)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ setModel(it) }, {
                    timber.log.Timber.e("Error on updating my region")
                    loadingState.set(LoadState.FAILED_ONLINE)
                })
            // The request is tracked in disposables and is also returned, so a caller can dispose
            // this one request on its own.
            disposables.add(disposable)
            disposable
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onCleared() {
        super.onCleared()
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        super.removeOnPropertyChangedCallback(callback)
        // Removing any property-changed callback also runs onCleared.
        onCleared()
    }

    private fun subscribeToRegionChanges() =
        myRegionRepository.observeRegionChanged().subscribe {
            // Only true emissions trigger a reload, and false ones are ignored.
            if (it) {
                loadMyRegion()
            }
        }.also { disposables.add(it) }

    override fun setModel(element: StageWithContent) {
        // For any other element, super.setModel is skipped too, so the model and all three fields
        // keep their previous values.
        if (element is RegionSelectionView) {
            super.setModel(element)
            subtitle.set(element.getSubtitle())
            link.set(element.link)
            loadingState.set(element.getRegionState())
        }
    }
}
