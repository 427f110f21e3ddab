/*
 * Shows headline teasers in a grid that can be refreshed by a swipe, by a menu item or through the
 * click callback, while all load state lives in HeadlinesViewModel. setupViews wires the binding,
 * a grid with two columns in landscape and one otherwise, the adapter and its spacing. onResume
 * arms the click callback with a forced refresh and onPause disarms it. The grid's scroll state is
 * carried through the saved Bundle under a single key.
 */
package de.callemex.android.app.headline

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.ActivityHeadlinesBinding
import de.callemex.MeinKlub.R
import social.ui.ClickCallback
import social.ui.ClickableItemAdapter
import social.ui.ViewHolderFactory
import app.ui3.OfflineAwareActivity
import app.dispatch.ScopeProvider
import app.headline.HeadlineClickCallback
import app.headline.HeadlineGridItemDecoration
import app.topnews.BaseBindingActivity
import app.util2.DeviceInfo

class HeadlinesActivity :
    Hilt_HeadlinesActivity(),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Null until setupViews creates it, so the safe calls in onPause and onResume do nothing
     * before then.
     */
    private var clickCallback: ClickCallback? = null
    private var layoutManager: GridLayoutManager? = null

    lateinit var headlineViewFactory: ViewHolderFactory

    lateinit var scopeProvider: ScopeProvider

    /**
     * Created on the first read of viewModel from the activity's ViewModelStore, so the same
     * instance, with its items and load state, outlives a configuration change.
     */
    private val viewModelLazy = ViewModelLazy(HeadlinesViewModel::class, { viewModelStore },
        { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    override val viewModel: HeadlinesViewModel
        get() = viewModelLazy.value

    override fun onBackPressed() {
        super.onBackPressed()
        // The navigator's intent is started only when this activity is the root of its task, after
        // the default back handling has run.
        if (isTaskRoot) {
            startActivity(navigator.createIntent(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.header.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.headlines)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.headlines_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            // Same task-root check as in onBackPressed; finish runs in both cases, so up always
            // closes this screen.
            if (isTaskRoot) {
                startActivity(navigator.createIntent(this))
            }
            finish()
            true
        }
        R.id.refresh_headlines -> {
            // The menu uses the non-forced path, which the view model ignores while a load or
            // refresh is already running.
            refresh(false)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        clickCallback?.setCallback(null)
    }

    override fun onRefresh() {
        // A swipe forces a refresh: the view model cancels any running load and switches to
        // REFRESHING.
        refresh(true)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val layoutManagerState = savedInstanceState.getParcelable<Parcelable>(KEY_LAYOUT_MANAGER_STATE)
        // Skipped when the layout manager does not exist yet; a missing saved value is passed on
        // as null.
        layoutManager?.onRestoreInstanceState(layoutManagerState)
    }

    override fun onResume() {
        super.onResume()
        clickCallback?.setCallback { refresh(true) }
        // Reload when the current state is one that calls for fresh content
        if (viewModel.stateField.get() in OfflineAwareActivity.offlineStates) {
            refresh(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores null when no layout manager has been made yet.
        outState.putParcelable(KEY_LAYOUT_MANAGER_STATE, layoutManager?.onSaveInstanceState())
    }

    override fun setupViews() {
        binding = ActivityHeadlinesBinding.inflate(layoutInflater)
        val clickCallback = HeadlineClickCallback(viewModel, navigator, scopeProvider)
        this.clickCallback = clickCallback
        // The same spanCount goes to the item decoration below, so the spacing matches the column
        // count.
        val spanCount: Int = if (DeviceInfo.isLandscape(this)) 2 else 1
        layoutManager = GridLayoutManager(this, spanCount)
        binding.layoutManager = layoutManager
        val factory = listOf(headlineViewFactory)
        binding.adapter = ClickableItemAdapter(clickCallback, factory)

        val paddingInPx = resources.getDimensionPixelSize(R.dimen._8dp)

        binding.headlineList.addItemDecoration(HeadlineGridItemDecoration(paddingInPx, spanCount))
        // Flushes the layoutManager and adapter bindings set above before the items are bound.
        binding.executePendingBindings()
        binding.setItems(clickCallback)
        binding.refreshLayout.setOnRefreshListener(this)
        // All four progress colours are the brand colour, so the spinner keeps one colour
        // throughout.
        binding.refreshLayout.setColorSchemeResources(
            R.color.brand_color,
            R.color.brand_color,
            R.color.brand_color,
            R.color.brand_color
        )
        binding.refreshLayout.isEnabled = true
        binding.viewModel = viewModel
    }

    private fun refresh(refresh: Boolean) {
        viewModel.refreshContent(refresh)
    }

    companion object Launcher {
        private const val KEY_LAYOUT_MANAGER_STATE = "key_layout_manager_state"

        fun createIntent(context: Context): Intent {
            return Intent(context, HeadlinesActivity::class.java)
        }
    }
}
