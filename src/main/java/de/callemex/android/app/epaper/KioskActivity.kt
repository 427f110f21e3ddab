/*
 * Shows a pull-to-refresh list of e-papers and reacts to the view model's load state with dialogs.
 * The list adapter is rebuilt on refresh and on region changes, and a region change also triggers
 * a reload. The state callback is attached in onResume and removed in onPause, so these dialogs
 * only open while the screen is in the foreground. The launch source comes from saved state or the
 * intent extra and is handed to the view model. The list's scroll position is saved and restored
 * through the layout manager state.
 */
package de.callemex.android.app.epaper

import app.ui.adapter.ClickableAdapter
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.OptionsDialog
import de.callemex.MeinKlub.R
import app.dialog.ConfirmDialog
import app.dialog.DialogButton
import epaper.EpaperActions
import epaper.EpaperRepository
import epaper.EpaperViewHolderFactory
import launch.LaunchSource
import link2.LinkHandler
import app.epaper2.EPaperDeleteSheet
import app.epaper2.HiltKioskBaseActivity
import com.google.common.collect.ImmutableList as ListUtils
import viewmodel.LoadState

class KioskActivity : HiltKioskBaseActivity<EPaperKioskViewModel, OptionsDialog>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * These lateinit properties must be assigned before initViews or onCreate read them; otherwise
     * the read throws UninitializedPropertyAccessException.
     */
    lateinit var kioskUrl: String
    lateinit var ePaperClickCallback: EpaperActions
    lateinit var kioskViewFactory: EpaperViewHolderFactory
    lateinit var ePaperRepository: EpaperRepository
    lateinit var linkManager: LinkHandler

    private var startSource: LaunchSource = LaunchSource.LAUNCHER
    private val viewModelLazy = viewModels<EPaperKioskViewModel>()
    override val viewModel: EPaperKioskViewModel by viewModelLazy

    /**
     * This ignores which property changed and always rereads stateField. LOADED without a
     * subscription only sets the flag, so the download dialog can no longer appear later in this
     * activity instance.
     */
    private val propertyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, propertyId: Int) {
            when (viewModel.stateField.get()) {
                LoadState.FAILED_OFFLINE -> showNoEpapersDialog()
                LoadState.LOADED -> when (ePaperRepository.hasSubscription()) {
                    true -> showDownloadDialog()
                    false -> downloadDialogShown = true
                }
                else -> Unit //Just ignore
            }
        }
    }

    private var dialog: Dialog? = null

    private var layoutManager: LinearLayoutManager? = null

    /**
     * This is a one-shot guard for the download dialog. It is not written to outState, so a
     * recreated activity starts at false again.
     */
    private var downloadDialogShown: Boolean = false

    override fun initViews() {
        val binding = OptionsDialog.inflate(layoutInflater)
        this.binding = binding

        viewModel.searchTerm = kioskUrl
        viewModel.selectedId = getString(R.string.epaper_issue_publication_add)

        layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        setupEpaperList()
        binding.refreshLayout.also {
            it.setOnRefreshListener(this)
            it.setColorSchemeResources(
                R.color.brand_color,
                R.color.brand_color,
                R.color.brand_color,
                R.color.brand_color
            )
            it.isEnabled = true
        }

        binding.setViewModel(viewModel)
        binding.executePendingBindings()
    }

    /**
     * Only a true emission rebuilds the adapter and reloads. The subscription goes into
     * disposables, so the base class's handling of disposables decides when it ends.
     */
    fun observeRepository() {
        ePaperRepository.observeRegionChanged()
            .subscribe { changed ->
                when (changed) {
                    true -> {
                        setupEpaperList()
                        viewModel.load()
                    }
                    false -> Unit //Just ignore
                }
            }.also {
                disposables.add(it)
            }
    }

    private fun setupEpaperList() {
        val rv = binding.recyclerView
        // Clearing the pool and detaching the old adapter before attaching the new one keeps view
        // holders created for the previous adapter from being reused.
        rv.recycledViewPool.clear()
        rv.adapter = null
        rv.adapter = ClickableAdapter(
            ePaperClickCallback,
            ListUtils.of(kioskViewFactory)
        )
    }

    /**
     * The flag is set after show, so repeated LOADED notifications do not stack dialogs.
     * "Continue" refreshes the repository and "Delete" clears its cache.
     */
    private fun showDownloadDialog() {
        if (downloadDialogShown.not()) {
            ConfirmDialog.Builder(this@KioskActivity).apply {
                titleRes = R.string.epaper_notification_download_interrupted
                messageRes = R.string.e_paper_download_failed_dialog_message
                firstButton = (
                    DialogButton(R.string.continue_download) {
                        ePaperRepository.refresh()
                    }
                )
                secondButton = (
                    DialogButton(R.string.delete) {
                        ePaperRepository.clearCache()
                    }
                )
                cancelable = true
            }.build().also {
                it.show()
            }
            downloadDialogShown = true
        }
    }

    private fun showNoEpapersDialog() {
        // Each FAILED_OFFLINE notification builds a new dialog and stores it in dialog, which
        // onDestroy dismisses. It cannot be cancelled, so the user must choose reload or close,
        // and close finishes the activity.
        dialog = AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.epaper_title_no_epapers))
            setMessage(getString(R.string.epaper_message_pls_connect))
            setPositiveButton(getString(R.string.reload)) { _, _ ->
                viewModel.retryIfIdle()
            }
            setNegativeButton(getString(R.string.close)) { _, _ ->
                finish()
            }
            setCancelable(false)
        }.create().also {
            it.show()
        }
    }

    fun showDeleteAllDialog() {
        EPaperDeleteSheet().also {
            it.show(supportFragmentManager, EPaperDeleteSheet::class.java.simpleName)
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // The order is saved bundle first, then the intent extra, then LAUNCHER. For example, a
        // fresh start through createIntent has no bundle, so the extra is used. A value of another
        // type fails the as? cast and falls through to the next source.
        startSource = savedInstanceState
            ?.get(KEY_START_SOURCE) as? LaunchSource
            ?: intent.extras
                ?.get(KEY_START_SOURCE) as? LaunchSource
            ?: LaunchSource.LAUNCHER
    }

    override fun onBackPressed() {
        // When this activity is the only one in its task, the intent from linkManager is started
        // first. The normal back handling then closes this screen.
        if (isTaskRoot) {
            startActivity(linkManager.createIntent(this))
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        viewModel.source = startSource
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // This registers the region-change subscription once per creation of the activity.
        observeRepository()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_kiosk_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up navigation does the same task-root check as back, but it finishes explicitly
                // and consumes the event.
                if (isTaskRoot) {
                    startActivity(linkManager.createIntent(this))
                }
                finish()
                return true
            }
            // This case starts the delete sheet but does not return. It falls through to super,
            // whose result is returned.
            R.id.delete_all_e_papers -> {
                showDeleteAllDialog()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the add in onResume. Without the removal, a paused activity could still
        // open dialogs on state changes.
        viewModel.stateField.removeOnPropertyChangedCallback(propertyCallback)
    }

    override fun onRefresh() {
        // The adapter is rebuilt before the view model refresh starts, so results are shown by a
        // fresh adapter.
        setupEpaperList()
        viewModel.refresh()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The saved state may be absent and layoutManager may still be null. In that case the safe
        // call skips the restore.
        savedInstanceState.getParcelable<Parcelable>(KEY_LAYOUT_MANAGER_STATE).also {
            layoutManager?.onRestoreInstanceState(it)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.stateField.addOnPropertyChangedCallback(propertyCallback)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This stores the scroll position that onRestoreInstanceState passes back to the layout
        // manager.
        outState.putParcelable(KEY_LAYOUT_MANAGER_STATE, layoutManager?.onSaveInstanceState())
    }

    companion object {
        private const val KEY_START_SOURCE: String = "key_start_source"
        private const val KEY_LAYOUT_MANAGER_STATE: String = "key_layout_manager_state"

        fun createIntent(
            context: Context,
            startSource: LaunchSource
        ): Intent {
            // LaunchSource is stored under KEY_START_SOURCE, the same key restoreState reads back
            // when there is no saved bundle.
            return Intent(context, KioskActivity::class.java).apply {
                putExtra(KEY_START_SOURCE, startSource)
            }
        }
    }
}
