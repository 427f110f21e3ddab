package app.topnews

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.ui3.OfflineAwareActivity
import link2.LinkHandler
import viewmodel.StatefulViewModel

/**
 * Binding activity whose subclasses read their extras in onPrepare and build binding in
 * setupViews.
 */
abstract class BaseBindingActivity<VM : StatefulViewModel<*>, VDB : ViewDataBinding> : OfflineAwareActivity<VM, VDB>() {

    /**
     * Opens the app's screens; the injected link manager.
     */
    val navigator: LinkHandler get() = linkManager

    /**
     * Runs before the views are set up, with the state onCreate gets.
     */
    open fun onPrepare(savedInstanceState: Bundle?) {}

    /**
     * Must assign binding; its root becomes the content view.
     */
    abstract fun setupViews()

    override fun initViews() = setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        onPrepare(savedInstanceState)
        super.onCreate(savedInstanceState)
    }
}
