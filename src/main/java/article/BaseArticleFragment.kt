/*
 * Sets up the article fragment for Hilt and for its list base class. The component manager is
 * created once, on first use. Either onAttach overload builds the wrapped context and then injects
 * the ArticleFragment through the component, cast to ArticleFragmentInjector. getContext and the
 * layout inflater hand out wrappers that carry the component, while the tracking state and the
 * auto-play setting are read anew each time they are asked for.
 */
package article

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.epaper.model.StartTarget
import app.ui.base.OfflineAwareFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import viewmodel.ListViewModel

/**
 * Base of the article screen: owns its Hilt component manager and injects the article fragment
 * when it is attached, and hands the list fragment's hooks on under the article's names
 * (containerView, onCreateContentView, getTrackingData).
 */
abstract class BaseArticleFragment<VM : ListViewModel<*>, VDB : ViewDataBinding> : OfflineAwareFragment<VM, VDB>(),
    GeneratedComponentManager<Any> {

    private var hiltContext: ContextWrapper? = null

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    private var injected = false
    /**
     * Read together with the wrapper in ensureHiltContext. While it is false, getContext returns
     * null whenever the base context is null.
     */
    private var contextRetained = false

    /**
     * The view the offline snackbar is shown on.
     */
    abstract val containerView: View?

    override val contentView: View
        get() = containerView!!

    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?)

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?) = onCreateContentView(inflater, container)

    /**
     * Defaults to the base class's currentState, and currentState below is overridden to call
     * this. Subclasses therefore change the tracked state by overriding getTrackingData alone, and
     * the default does not loop back.
     */
    open fun getTrackingData(): StartTarget = super.currentState

    // The article restores its own state in onViewStateRestored.
    override fun restoreState(savedInstanceState: Bundle?) {}

    override val currentState: StartTarget
        get() = getTrackingData()

    /**
     * Whether videos may start on their own: the app setting, read when asked.
     */
    protected fun autoPlayEnabled(): AutoPlaySetting =
        AutoPlaySetting(PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean(KEY_AUTO_PLAY, true))

    /**
     * Holds the value read when autoPlayEnabled built it; that value is true if
     * key_video_auto_play was never stored. peek keeps returning that value, so a later change to
     * the preference needs a new autoPlayEnabled call.
     */
    class AutoPlaySetting(private val enabled: Boolean) {
        fun peek(): Boolean = enabled
    }

    private fun getComponentManager(): FragmentComponentManager {
        // Double-checked locking: only one manager is ever created.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Non-null here, because the block above assigns it whenever it was null.
        return componentManager!!
    }

    override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    private fun ensureHiltContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // The flag is read once, from the context of the first attach, and is kept alongside
            // the wrapper.
            contextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    // Injects the fields of the article fragment once, through the generated component.
    protected open fun injectArticleFragment() {
        if (!injected) {
            // Set before the component call, so the other onAttach overload, or a repeated attach,
            // finds it true and skips injection.
            injected = true
            (generatedComponent() as ArticleFragmentInjector).injectArticleFragment(this as ArticleFragment)
        }
    }

    override fun getContext(): Context? {
        // Without a base context, this returns null unless ensureHiltContext set contextRetained
        // to true. With a base context, it returns the wrapper built on the first attach rather
        // than a new one.
        if (super.getContext() == null && !contextRetained) {
            return null
        }
        ensureHiltContext()
        return hiltContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureHiltContext()
        injectArticleFragment()
    }

    @Suppress("DEPRECATION")
    @CallSuper
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A second attach must come from the activity that the kept wrapper was built for, because
        // ensureHiltContext does not replace it.
        Preconditions.checkState(
            hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureHiltContext()
        injectArticleFragment()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloned so that views inflated through this inflater see a context wrapper carrying the
        // fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    companion object {
        private const val KEY_AUTO_PLAY = "key_video_auto_play"
    }
}
