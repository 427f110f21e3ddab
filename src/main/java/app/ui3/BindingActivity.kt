/*
 * Base activity that ties a view model to a data binding. onCreate restores state, lets the
 * subclass build the binding, then shows its root. onStart reloads data and may send a screen
 * event. onDestroy disposes the subscriptions collected in disposables.
 */
package app.ui3

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.ViewDataBinding
import app.epaper.model.HomeStart
import app.epaper.model.StartTarget
import app.util3.ViewModelHost
import de.callemex.android.core.tracking.TrackingManager
import viewmodel.BaseViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BindingActivity<VM : BaseViewModel<*>, VDB : ViewDataBinding> : AppCompatActivity, ViewModelHost<VM> {


    public lateinit var trackingManager: TrackingManager

    public lateinit var binding: VDB

    public final val disposables: CompositeDisposable


    /**
     * Subclasses override this to send a screen event on start; HomeStart means no event is sent.
     */
    public open val screenState: StartTarget
        get() {
            return HomeStart
        }


    public constructor() {
        this.disposables = CompositeDisposable()
    }

    public override fun restoreState(savedInstanceState: Bundle?) {
    }

    public abstract fun initViews()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        this.restoreState(savedInstanceState)
        // initViews must assign binding, because the next line reads it and an unset lateinit
        // throws.
        this.initViews()
        this.setContentView(this.binding.root)
    }

    public override fun onDestroy() {
        super.onDestroy()
        this.disposables.dispose()
    }

    public override fun onStart() {
        super.onStart()
        // This runs on every start, including a return from the background, so data is reloaded
        // each time.
        this.viewModel.loadData()
        // The default screen state is not tracked
        if (this::trackingManager.isInitialized && this.screenState != HomeStart) {
            this.trackingManager.dispatchEvent(this.screenState)
        }
    }


}
