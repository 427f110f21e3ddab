/*
 * Lets the user pick a channel and an update interval for one home-screen widget, then stores both
 * under that widget's id and asks the widget provider to refresh. Each value is taken first from
 * the saved-state bundle, then from the launching intent, then from preferences. List clicks only
 * change fields. Nothing is written until saveSettings runs, which also sets RESULT_OK and
 * finishes.
 */
package de.callemex.android.app.widget.homeScreen

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.databinding.HomeScreenWidgetSettingsBinding
import de.callemex.MeinKlub.R
import javax.inject.Inject
import logging.Logger
import selector.ChannelItemListener
import selector.IntervalList
import selector.IntervalListViewModel
import app.util2.ConnectivityChecker
import app.util2.SharedPreferencesWrapper
import app.util3.noId
import widget2.BaseActivity
import widget2.ChannelSelectAdapter
import widget2.IntervalSelectAdapter

class SettingsActivity :
    BaseActivity<AppWidgetRecyclerViewModel, HomeScreenWidgetSettingsBinding>(),
    ChannelItemListener {

    @Inject
    lateinit var dataPersister: SharedPreferencesWrapper

    @Inject
    lateinit var appWidgetUpdater: IntervalList

    @Inject
    lateinit var netUtils: ConnectivityChecker

    /**
     * Holds the no-id marker until restoreState fills it; an INVALID_APPWIDGET_ID value makes the
     * activity finish.
     */
    private var widgetId: Int = Int.noId()
    private var channelId: Int = Int.noId()
    private var updateInterval: Int = Int.noId()
    override val viewModel by viewModels<AppWidgetRecyclerViewModel>()

    override fun reloadChannels(view: View) {
        viewModel.load()
    }

    override fun restoreState(bundle: Bundle?) {
        // A non-null saved-state bundle takes precedence over the launching intent, so after
        // recreation the id written in onSaveInstanceState is used.
        widgetId = bundle?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
            ?: intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                ?: AppWidgetManager.INVALID_APPWIDGET_ID

        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Without a widget id there is nothing to configure, so the screen closes before
            // reading the other values.
            finish()
            return
        }

        channelId = bundle?.getInt(CHANNEL_ID_KEY)
            ?: intent.extras?.getInt(CHANNEL_ID_KEY, Int.noId())
                ?: Int.noId()

        if (channelId == Int.noId()) {
            // With no channel in the bundle or intent, the one last saved for this widget is used,
            // so reopening the settings preselects it.
            channelId = dataPersister.getInt(BildAppWidgetProvider.getWidgetKey(widgetId), Int.noId())
        }

        updateInterval = bundle?.getInt(UPDATE_INTERVAL_KEY)
            ?: intent.extras?.getInt(UPDATE_INTERVAL_KEY, Int.noId())
                ?: Int.noId()

        if (updateInterval == Int.noId()) {
            // The 1800 fallback applies when nothing is stored yet: a newly placed widget whose
            // user never taps an interval is saved with 1800 seconds, i.e. 30 minutes.
            updateInterval = dataPersister.getInt(BildAppWidgetProvider.getUpdateIntervalKey(widgetId), 1800)
        }

    }

    @SuppressLint("BinaryOperationInTimber")
    fun saveSettings() {
        // Fall back to the default channel if the selected one is not available
        if (viewModel.model?.findChannel(channelId) == null) {
            // The model may still be null before loading finishes; the safe call then yields null
            // and the view model's selected channel is used.
            channelId = viewModel.getSelectedChannelId()
        }

        Logger.i("Save Widget Settings: [WidgetId: $widgetId, ChannelId : $channelId, updateInterval: $updateInterval]")

        // Keys include the widget id, so several widgets keep separate settings; restoreState
        // reads these same keys.
        dataPersister.putInt(BildAppWidgetProvider.getWidgetKey(widgetId), channelId)
        dataPersister.putInt(BildAppWidgetProvider.getUpdateIntervalKey(widgetId), updateInterval)

        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)


        // The widget host takes RESULT_OK with the widget id as acceptance of the new widget;
        // onCreate pre-set RESULT_CANCELED for every other exit.
        setResult(RESULT_OK, resultValue)

        // Lets the provider redraw this widget with the channel and interval just stored.
        sendBroadcast(BildAppWidgetProvider.createRefreshIntent(this, widgetId, true))

        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Written under the keys restoreState checks first, so unsaved selections survive
        // recreation such as rotation.
        outState.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        outState.putInt(CHANNEL_ID_KEY, channelId)
        outState.putInt(UPDATE_INTERVAL_KEY, updateInterval)
    }

    override fun initViews() {
        binding = HomeScreenWidgetSettingsBinding.inflate(layoutInflater)
        val settings = IntervalListViewModel(netUtils)
        settings.setModel(appWidgetUpdater)
        with(binding) {
            // Adapters receive the current channelId and updateInterval to preselect, and this
            // activity as listener, so clicks arrive in onItemSelected and onItemClick.
            setFirstSection(ChannelSelectAdapter(channelId, this@SettingsActivity))
            setSecondSection(IntervalSelectAdapter(updateInterval, this@SettingsActivity))
            setFooter(this@SettingsActivity)
            setLifecycleOwner(this@SettingsActivity)
            setViewModel(this@SettingsActivity.viewModel)
            setSettings(settings)
            executePendingBindings()
            lifecycleOwner = this@SettingsActivity
        }
    }

    /**
     * Only records the choice; saveSettings persists it.
     */
    override fun onItemSelected(view: View, channelId: Int) {
        this.channelId = channelId
    }

    override fun onItemClick(view: View, intervalSeconds: Int) {
        updateInterval = intervalSeconds
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first so that leaving by back or any path other than saveSettings reports
        // cancellation to the widget host.
        setResult(RESULT_CANCELED)

        // Relies on binding having been set during super.onCreate.
        setSupportActionBar(binding.headerBinding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        title = getString(R.string.app_widget_settings)
        binding.button.setOnClickListener {
            saveSettings()
        }
    }

    companion object {
        private const val CHANNEL_ID_KEY = "channel_id_key"
        private const val UPDATE_INTERVAL_KEY = "update_interval_key"

        fun createIntent(context: Context, widgetId: Int): Intent {
            // FLAG_ACTIVITY_NO_HISTORY keeps the screen off the back stack once the user leaves
            // it.
            return Intent(context, SettingsActivity::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId).also { intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                }
        }
    }
}
