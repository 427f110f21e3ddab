/*
 * A fragment that shows the ticker list with swipe-to-refresh over a TickerViewModel. inflateView
 * builds the binding, one click-callback object, the layout manager and the adapter, and wires the
 * swipe listener. A swipe, or the reload callback, calls reload, which refreshes the view model
 * and then checks for an auto-logout dialog. The reload callback is set in onResume and cleared in
 * onPause, so a reload through it can run only while the fragment is resumed.
 */
package de.callemex.android.app.ticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import logging.CrashlyticsLogger
import app.databinding.TickerFragmentBinding
import app.epaper.model.ContentStart
import app.epaper.model.StartTarget
import app.injection.AutoLogoutDialogHelper
import app.model.ClickCallbackHolder
import app.model.TickerAdapter
import app.model.TickerViewFactory
import app.sso.SSOAccountManager
import app.stage2.Stage
import app.ticker.inject.TickerBaseFragment
import app.ticker.inject.TickerClickCallbackImpl
import de.callemex.MeinKlub.R
import de.callemex.android.core.link.Link
import javax.inject.Inject
import kotlinx.coroutines.launch

class TickerFragment
    : TickerBaseFragment<TickerViewModel, TickerFragmentBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    companion object {}

    override val viewModel: TickerViewModel by viewModels()

    @Inject
    lateinit var tickerViewFactory: TickerViewFactory

    // One object serves as the adapter's click callback, the binding's refresh listener and the
    // holder of the reload callback.
    private var tickerAdapter: ClickCallbackHolder? = null
    private var layoutManager: LinearLayoutManager? = null

    @Inject
    lateinit var crashlyticsLogger: CrashlyticsLogger

    @Inject
    lateinit var accountManager: SSOAccountManager

    override val contentView: View get() = binding.container

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?) {
        // attachToRoot is false because the fragment framework attaches the returned view.
        binding = TickerFragmentBinding.inflate(inflater, container, false)

        tickerAdapter = TickerClickCallbackImpl(
            viewModel,
            linkManager,
            trackingManager,
            scopeProvider,
            crashlyticsLogger,
            accountManager
        )

        layoutManager = LinearLayoutManager(activity)
        binding.layoutManager = layoutManager
        // tickerAdapter was assigned just above, so the non-null assertion holds here.
        binding.adapter = TickerAdapter(tickerAdapter!!, listOf(tickerViewFactory))
        // Applies the layout manager and adapter to the views immediately instead of on the next
        // frame.
        binding.executePendingBindings()
        binding.refreshListener = tickerAdapter
        binding.ticker = viewModel
        binding.swipeRefresh.apply {
            setOnRefreshListener(this@TickerFragment)
            // Passing the same color four times keeps the refresh spinner a single color.
            setColorSchemeResources(
                R.color.brand_color,
                R.color.brand_color,
                R.color.brand_color,
                R.color.brand_color
            )
            isEnabled = true
        }
    }

    // Left empty; the list position is restored in onViewStateRestored instead.
    override fun restoreState(savedInstanceState: Bundle?) {}

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restores the list position stored under the layout manager key
        if (savedInstanceState != null && layoutManager != null) {
            layoutManager?.onRestoreInstanceState(
                savedInstanceState.getParcelable(
                    "key_layout_manager_state"
                )
            )
        }
    }

    // The flag is passed to the view model as showRefreshing: true sets the REFRESHING state, and
    // while that state holds, further refresh calls return early. The dialog check below still
    // runs each time.
    fun reload(forceNetworkLoad: Boolean) {
        viewModel.refresh(forceNetworkLoad)
        // The coroutine is tied to the fragment's lifecycle, and requireContext throws if the
        // fragment is no longer attached when it runs.
        lifecycleScope.launch {
            AutoLogoutDialogHelper.maybeShowAutoLogoutDialog(
                accountManager,
                requireContext(),
                crashlyticsLogger
            )
        }
    }

    // A swipe always passes true, so the spinner state is shown.
    override fun onRefresh() {
        reload(forceNetworkLoad = true)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the callback keeps a reload, which needs a context, from starting while the
        // fragment is paused.
        tickerAdapter?.setCallback(null)
    }

    override fun onResume() {
        super.onResume()
        tickerAdapter?.setCallback { reload(true) }
    }

    override val currentState: StartTarget get() {
        // The model is cast to Stage, so any other non-null type throws. A null model falls back to
        // the base state.
        return if (viewModel.model != null) {
            val stage = viewModel.model as Stage
            // Builds the same stage and link pair that the view model dispatches as a tracking
            // event when content loads.
            ContentStart(stage, Link(id = stage.id()))
        } else {
            super.currentState
        }
    }
}
