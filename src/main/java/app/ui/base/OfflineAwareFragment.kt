package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import app.util2.ConnectivityChecker
import com.google.android.material.snackbar.Snackbar
import de.callemex.android.core.R
import de.callemex.android.data.lean.model.BaseModel
import link2.LinkHandler
import app.link2.OfflineDialogs
import app.link2.ScreenCallbacks
import viewmodel.StatefulViewModel
import viewmodel.ListViewModel
import viewmodel.LoadState

/**
 * Base class handling actions regarding a fragment showing lists of data and its connected [LoadState]
 *
 * @param VM the [ListViewModel] of the fragment
 * @param VDB the [ViewDataBinding] of the fragment
 */
abstract class OfflineAwareFragment<VM : ListViewModel<*>, VDB : ViewDataBinding> : BaseBindingFragment<VM, VDB>() {
    protected lateinit var netUtils: ConnectivityChecker
    protected lateinit var linkManager: LinkHandler
    protected lateinit var offlineClickCallback: ScreenCallbacks
    protected abstract val contentView: View
    /**
     * Created on first need and reused, so repeated offline states do not stack new snackbars.
     */
    private var snackbar: Snackbar? = null

    /**
     * Property changed callback to determine the state of the current list data loading
     */
    protected val propertyChangedCallback: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, propertyId: Int) {
            // Any change on stateField re-reads the whole state. The cast assumes the field always
            // holds a LoadState.
            val state = viewModel.stateField.get() as LoadState
            when {
                LoadState.FAILED_OFFLINE == state -> showOfflineDialog()
                // Content is loaded but the device is offline, so only a snackbar hint is shown
                // instead of the dialog.
                state == LoadState.LOADED && !netUtils.isOnline()-> {
                    if (null == snackbar) {
                        snackbar = createSnackbar(contentView, R.string.no_internet_connection)
                    }
                    showSnackbar(snackbar!!)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Unchecked cast. It relies on every ListViewModel used here also being a
        // StatefulViewModel of BaseModel.
        offlineClickCallback.bindItems(viewModel as StatefulViewModel<BaseModel>)
    }

    override fun onPause() {
        super.onPause()
        // The callback is registered only between onResume and onPause, so the dialog and snackbar
        // never react while paused.
        viewModel.stateField.removeOnPropertyChangedCallback(propertyChangedCallback)
    }

    override fun onResume() {
        super.onResume()
        viewModel.stateField.addOnPropertyChangedCallback(propertyChangedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.dismiss()
        snackbar = null
    }

    /**
     * Shows offline dialog
     */
    private fun showOfflineDialog() {
        OfflineDialogs.show(requireContext(), onRetry = { _, _ ->
            offlineClickCallback.onReset()
        }, onContinue = { _, _ ->
            offlineClickCallback.onAttach(this.requireContext())
            finishIfEmpty()
        }, onCancel = {
            finishIfEmpty()
        })
    }

    protected open fun finishIfEmpty() {
        // Leaves the screen only when there is nothing to show after the dialog closes.
        if (viewModel.items.isEmpty()) {
            requireActivity().onBackPressed()
        }
    }
}
