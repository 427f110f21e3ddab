/*
 * Shows live DaltaTix data. setModel fetches api info, clears data left from another url and asks
 * DaltaTixUpdater to load, while the updater's results return through handleData or handleError,
 * which set the bindable fields and notify the view.
 */
package app.daltatix

import binding.BR
import apiinfo.ApiInfoRepository
import androidx.annotation.VisibleForTesting
import androidx.databinding.Bindable
import io.reactivex.android.schedulers.AndroidSchedulers
import viewmodel.BaseModelViewModel

class DaltaTixViewModel(
    private val adapter: DaltaTixUpdater,
    private val apiInfoRepository: ApiInfoRepository
) : BaseModelViewModel<DaltaTix>() {

    /**
     * A single subscription receives results for every url, so handleData must filter them.
     */
    init {
        disposables.add(adapter.subscribe({ onDataLoaded(it) },
            { onDataError(it) }))
    }

    private fun onDataLoaded(data: DaltaTixData) {
        handleData(data)
    }

    private fun onDataError(error: Throwable) {
        handleError(error)
    }

    @get:Bindable
    var isLoading: Boolean

    @get:Bindable
    var data: DaltaTixData? = null

    @get:Bindable
    var shareUrl: String

    @get:Bindable
    var currentDaltaTixUrl: String

    @VisibleForTesting
    fun handleError(error: Throwable) {
        timber.log.Timber.e(error, "Failed to load DaltaTixData")
        isLoading = false
        notifyChangeField(BR.isLoading)
    }

    @VisibleForTesting
    fun handleData(data: DaltaTixData) {
        // Drops responses for any url other than the current model's; after switching from url A
        // to B, a late A response changes nothing.
        if ((model as DaltaTix).daltaTixUrl != data.url) {
            // Ignore outdated updates
            return
        }
        timber.log.Timber.d("handle DaltaTixData")
        isLoading = false
        notifyChangeField(BR.isLoading)
        val oldData = this.data
        // Loading ends either way, but a response with the stored timestamp does not replace data.
        if (oldData != null && oldData.timestamp == data.timestamp) {
            timber.log.Timber.d("Ignoring same response")
            return
        }
        this.data = data
        notifyChangeField(BR.data)
    }

    override fun setModel(element: DaltaTix) {
        super.setModel(element)
        currentDaltaTixUrl = element.daltaTixUrl
        disposables.add(apiInfoRepository.getApiInformation(true).observeOn(AndroidSchedulers.mainThread()).map {
            val newUrl = element.daltaTixUrl
            shareUrl = it.shareUrl
            val oldData = data
            // Clears only when the stored data came from another url, so reloading the same url
            // keeps old data shown.
            if (oldData != null && oldData.url != newUrl) {
                // URL changed > clear view model
                isLoading = true
                notifyChangeField(BR.isLoading)
                data = null
                notifyChangeField(BR.data)
            }
            // load data
            adapter.load(newUrl)
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ }, { handleError(it) }))
    }

    /**
     * Gives the three properties without initializers their starting values.
     */
    init {
        isLoading = true
        shareUrl = ""
        currentDaltaTixUrl = ""
    }
}
