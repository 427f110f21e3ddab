/*
 * Adds offline handling to BindingActivity. While the activity is resumed, it watches the view
 * model's state and shows an offline dialog when loading failed offline. Retry checks connectivity
 * and either reloads or shows the dialog again. Continue notifies offlineClickCallback and closes
 * the activity, and cancel also closes it.
 */
package app.ui3

import android.os.Bundle
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import app.util2.ConnectivityChecker
import de.callemex.android.data.lean.model.BaseModel
import viewmodel.StatefulViewModel
import viewmodel.LoadState
import link2.LinkHandler
import app.link2.OfflineDialogs
import app.link2.ScreenCallbacks

abstract class OfflineAwareActivity<VM : StatefulViewModel<*>, VDB : ViewDataBinding> : BindingActivity<VM, VDB> {

    companion object {

        val offlineStates: List<LoadState> = listOf(LoadState.FAILED_ONLINE, LoadState.FAILED_OFFLINE)
    }

    public lateinit var netUtils: ConnectivityChecker

    public lateinit var linkManager: LinkHandler

    public lateinit var offlineClickCallback: ScreenCallbacks

    private val propertyChangedCallback: Observable.OnPropertyChangedCallback


    constructor() : super() {
        this.propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {


            override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                // The callback fires on any change of stateField but acts only on FAILED_OFFLINE,
                // so FAILED_ONLINE shows nothing.
                if (viewModel.stateField.get() == LoadState.FAILED_OFFLINE) {
                    showOfflineDialog()
                }
            }
        }
    }

    private fun loadOrShowOffline() {
        // Retrying while still offline reopens the dialog, so the user stays in it until the
        // device is online or the user leaves.
        if (this.netUtils.isOnline()) {
            this.viewModel.load()
        } else {
            this.showOfflineDialog()
        }
    }

    public open fun showOfflineDialog() {
        OfflineDialogs.show(
            this,
            onRetry = { _, _ ->
                loadOrShowOffline()
            },
            onContinue = { _, _ ->
                offlineClickCallback.onAttach(this)
                finish()
            },
            onCancel = {
                finish()
            }
        )
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after the base onCreate has set up binding. offlineClickCallback must be
        // injected before this point.
        this.offlineClickCallback.bindItems(this.viewModel as StatefulViewModel<BaseModel>)
    }

    public override fun onPause() {
        super.onPause()
        // Removing the callback here, paired with onResume, keeps dialogs from opening while the
        // activity is paused and avoids registering the callback twice.
        this.viewModel.stateField.removeOnPropertyChangedCallback(this.propertyChangedCallback)
    }

    public override fun onResume() {
        super.onResume()
        this.viewModel.stateField.addOnPropertyChangedCallback(this.propertyChangedCallback)
    }


}
