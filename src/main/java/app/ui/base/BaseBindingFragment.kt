package app.ui.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.dispatch.ScopeProvider
import app.epaper.model.HomeStart
import app.epaper.model.StartTarget
import app.util3.ViewModelHost
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import de.callemex.android.core.R
import de.callemex.android.core.tracking.TrackingManager
import viewmodel.BaseViewModel

/**
 * A [Fragment] base class with aware-handling of [ViewDataBinding] objects
 * and properly clean-up of references held by the fragment's views.
 */
abstract class BaseBindingFragment<VM : BaseViewModel<*>, VDB : ViewDataBinding> : Fragment(),
    ViewModelHost<VM> {
    protected lateinit var trackingManager: TrackingManager
    protected lateinit var scopeProvider: ScopeProvider
    /**
     * Held as nullable so onDestroyView can drop it. The fragment can outlive its view, for
     * example while on the back stack.
     */
    private var bindingField: VDB? = null
    /**
     * Throws if read before inflateView has called setBinding, or after onDestroyView.
     */
    protected var binding: VDB
        get() = bindingField!!
        @JvmName("assignBinding")
        set(value) { bindingField = value }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // inflateView must set the binding through setBinding, or binding.root below throws. State
        // is restored only after inflation, so restoreState can reach the views.
        inflateView(inflater, container)
        restoreState(savedInstanceState)
        return binding.root
    }

    protected abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup?)
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance itself may still be kept.
        bindingField = null
    }

    override fun onResume() {
        super.onResume()
        // Hidden fragments, fragments whose trackingManager was never set, and fragments left at
        // the HomeStart default send no tracking event.
        if (isVisible && ::trackingManager.isInitialized && currentState != HomeStart) {
            trackingManager.dispatchEvent(currentState)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so data is reloaded each time the fragment returns to the
        // foreground.
        viewModel.loadData()
    }

    /**
     *
     * Returns the current state of this fragment for tracking
     *
     * @return [StartTarget]
     */
    protected open val currentState: StartTarget
        get() = HomeStart

    /**
     * Creates a snackbar from given parameters
     * by default the text in the snackbar gets centered and its size defaults to 18
     *
     * @param parent The view to find a parent from.
     * @param text the resource id of the string resource to use. Can be formatted text.
     * @param duration how long to display the message, e.g.
     * [Snackbar.LENGTH_SHORT] or [Snackbar.LENGTH_LONG]
     * @param gravity text alignment inside the Snackbar
     * @param textSize text size inside the Snackbar
     * @return [Snackbar]
     */
    protected fun createSnackbar(
        parent: View,
        @StringRes text: Int,
        @BaseTransientBottomBar.Duration duration: Int = Snackbar.LENGTH_LONG,
        gravity: Int = Gravity.CENTER,
        textSize: Float = 18f
    ): Snackbar {
        val snackbar = Snackbar.make(parent, text, duration)
        val snackBarView = snackbar.view
        // The cast assumes the snackbar layout contains a TextView with this id.
        val textView = snackBarView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.textSize = textSize
        textView.gravity = gravity
        return snackbar
    }

    /**
     * Set the binding
     *
     * @param binding the binding to set
     */
    fun setBinding(binding: VDB?) {
        bindingField = binding
    }

    protected fun showSnackbar(snackbar: Snackbar) {
        // Keeps a snackbar that is already visible from being shown again.
        if (!snackbar.isShown) {
            snackbar.show()
        }
    }

    companion object {

    }
}
