/*
 * Drives the home-screen widget by turning system update callbacks and the widget's own broadcasts
 * into view rebuilds, channel loads and activity launches. An update first pushes the content
 * layout. If a channel id is stored for that widget, it then loads the channel list, picks that
 * channel or the first one, and fetches its content. The resulting teasers go into the local store
 * and the list is told to reload. Failures fall back to cached teasers or the failure view,
 * depending on whether the refresh was automatic. An inexact repeating alarm re-sends the refresh
 * broadcast after the stored interval, or after one minute as a retry. All subscriptions share one
 * composite, which is cleared on every refresh, delete and disable.
 */
package de.callemex.android.app.widget.homeScreen

import repository.ContentRepository
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util2.ConnectivityChecker
import app.util2.SharedPreferencesWrapper
import app.util3.alarmManager
import app.util3.noId
import app.stage2.Stage
import app.content2.Subscribable
import de.callemex.MeinKlub.R
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import io.reactivex.Flowable
import java.util.Calendar
import launch.LaunchSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import selector.Channel2 as Channel
import selector.ChannelList
import widget2.BaseAppWidgetProvider
import widget2.WidgetTeaserStore
import timber.log.Timber

class BildAppWidgetProvider : BaseAppWidgetProvider() {

    /**
     * These must be assigned before the first callback that reads them; otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentRepository: ContentRepository

    lateinit var netUtils: ConnectivityChecker

    lateinit var dataPersister: SharedPreferencesWrapper

    lateinit var localStore: WidgetTeaserStore

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    companion object {
        /**
         * Per-widget preference keys: the chosen channel id, and the refresh interval in seconds,
         * which scheduleUpdate multiplies by 1000.
         */
        fun getWidgetKey(widgetId: Int) = "app_widget_id_$widgetId"

        fun getUpdateIntervalKey(widgetId: Int) = "updateInterval_$widgetId"

        fun createRefreshIntent(
            context: Context,
            widgetId: Int,
            autoUpdate: Boolean
        ): Intent {
            val intent = Intent(context, BildAppWidgetProvider::class.java)
            intent.action = "REFRESH_TEASER"
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            intent.putExtra("WIDGET_AUTO_UPDATE", autoUpdate)
            // The URI form includes the widget id and the autoUpdate extra. Widget 5 with true and
            // widget 5 with false therefore yield different PendingIntents, even though both use
            // request code 0.
            intent.data = Uri.parse(
                intent.toUri(Intent.URI_INTENT_SCHEME)
            )
            return intent
        }

    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        Timber.d("AppWidget action ${intent.action}")

        // Only these four action strings are handled here; any other action does nothing beyond
        // the super call.
        when (intent.action) {
            "REFRESH_TEASER" -> refreshFromIntent(intent, context)
            "START_APP" -> openApp(context)
            "CLICK_ON_TEASER" -> openTeaser(intent, context)
            "WIDGET_SETTINGS" -> openSettings(intent, context)
        }
    }

    private fun refreshFromIntent(intent: Intent, context: Context) {
        disposables.clear()
        // If the extra or the whole bundle is missing, the refresh is treated as automatic; a
        // missing id becomes 0.
        val autoUpdate = intent.extras?.getBoolean("WIDGET_AUTO_UPDATE", true) ?: true
        val widgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID) ?: 0
        Timber.d("Refresh Data from AppWidget with id '$widgetId' auto: $autoUpdate")
        val appWidgetManager = AppWidgetManager.getInstance(context)
        updateWidget(widgetId, context, appWidgetManager, autoUpdate)
    }


    /**
     * Each alarm is cancelled by rebuilding the same autoUpdate-true PendingIntent that
     * scheduleUpdate registered, so the two match. Both preference keys are then dropped.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (widgetId in appWidgetIds) {
            val updatePI = createUpdatePendingIntent(context, widgetId, true)
            cancelAlarm(context, updatePI)
            dataPersister.remove(getWidgetKey(widgetId))
            dataPersister.remove(getUpdateIntervalKey(widgetId))
        }
        disposables.clear()
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        disposables.clear()
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Clearing first disposes loads still running from earlier refreshes of every widget,
        // because the composite is shared.
        disposables.clear()
        for (widgetId in appWidgetIds) {
            updateWidget(widgetId, context, appWidgetManager, true)
        }
    }

    private fun updateWidget(
        widgetId: Int,
        context: Context,
        appWidgetManager: AppWidgetManager,
        autoUpdate: Boolean
    ) {

        Timber.d("AppWidget onUpdate - WidgetId: $widgetId")

        // The content layout is pushed before any data arrives. With no stored channel id, the
        // widget stays in this state and no alarm is scheduled.
        val remoteViews = AppWidgetRemoteViews(widgetId, context, netUtils)
        remoteViews.bindContent()

        appWidgetManager.updateAppWidget(widgetId, remoteViews)

        val channelId = dataPersister.getInt(getWidgetKey(widgetId), Int.noId)
        if (channelId != Int.noId) {
            subscribeChannel(channelId, widgetId, context, autoUpdate)
        }
    }


    private fun openTeaser(intent: Intent, context: Context) {

        // Missing extras fall back to defaults and are still wrapped into a Link for the splash
        // screen.
        val linkType = LinkType(intent.extras?.getString("widget_teaser_link_type", "") ?: "")
        val contentId = intent.extras?.getInt(
            "widget_teaser_content_id", Int.noId
        ) ?: Int.noId

        val link = Link(contentId, linkType)
        val openIntent = SplashActivity.createIntent(context, link, LaunchSource.WIDGET)
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(openIntent)
    }

    private fun openApp(context: Context) {
        val openIntent = SplashActivity.createIntent(context, link = null, startSource = LaunchSource.WIDGET)
        // CLEAR_TASK together with NEW_TASK restarts the app's task at the splash screen instead
        // of resuming the existing one.
        openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(openIntent)
    }

    private fun openSettings(intent: Intent, context: Context) {
        val widgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) ?: 0

        // A widget id of 0 means no id was sent, and no settings screen is opened.
        if (widgetId == 0) return

        val settingsIntent =
            SettingsActivity.createIntent(
                context,
                widgetId
            )
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(settingsIntent)
    }

    /**
     * Chains two loads: first the channel list resolved to one channel, then that channel's
     * content without the flag. Only the content reaches the success handler, and an error at
     * either stage reaches the error handler.
     */
    private fun subscribeChannel(
        channelId: Int,
        widgetId: Int,
        context: Context,
        autoUpdate: Boolean
    ): Disposable {

        val channelSource = loadChannel(channelId).flatMap {
            contentRepository.contentById(it.id(), false)
        }

        val disposable = channelSource.subscribe(
            createSuccessHandler(widgetId, context),
            createErrorHandler(widgetId, context, autoUpdate)
        )
        disposables.add(disposable)
        return disposable
    }

    /**
     * There are four cases. Online and automatic: cached teasers are kept, otherwise the failure
     * view is shown, and a retry is set for one minute. Online and manual: renderWidget runs and
     * the normal interval is set. Offline: the same render choice applies by mode, but the normal
     * interval is always used, never the one-minute retry.
     */
    private fun createErrorHandler(
        widgetId: Int,
        context: Context,
        autoUpdate: Boolean
    ): (Throwable) -> Unit = { t: Throwable ->

        Timber.d("AppWidget onChannelDataError - WidgetId: $widgetId Throwable: $t")

        if (netUtils.isOnline()) {
            if (autoUpdate) {
                renderIfCached(widgetId, context)
                scheduleUpdate(context, widgetId, false)
            } else {
                renderWidget(context, widgetId)
                scheduleUpdate(context, widgetId, true)
            }
        }
        else {
            if (autoUpdate) renderIfCached(widgetId, context)
            else renderWidget(context, widgetId)
            scheduleUpdate(context, widgetId, true)
        }
    }

    /**
     * The store is cleared and the list notified before the new teasers are written, then the list
     * is notified again, so it reloads twice. The element is cast to Stage, so any other
     * Subscribable type throws ClassCastException. Success always reschedules the normal interval.
     */
    private fun createSuccessHandler(
        widgetId: Int,
        context: Context
    ): (Subscribable) -> Unit =
        { element ->
            Timber.d("AppWidget onChannelDataSuccess - WidgetId: $widgetId")

            val appWidgetManager = AppWidgetManager.getInstance(context)

            localStore.clearWidget(widgetId)

            appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widgetList)
            scheduleUpdate(context, widgetId, true)

            Thread.sleep(5)

            localStore.updateTeasers(widgetId, element as Stage)

            appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widgetList)
        }

    /**
     * Starts from the failure state; pushViews then switches to content if the store holds
     * teasers.
     */
    private fun renderWidget(context: Context, widgetId: Int) {
        val appWidgetManager = AppWidgetManager.getInstance(context)

        val remoteViews = AppWidgetRemoteViews(widgetId, context, netUtils)
        remoteViews.showFailure()
        pushViews(widgetId, remoteViews, appWidgetManager)
    }

    /**
     * The same RemoteViews object is pushed, changed and pushed again. With cached teasers,
     * bindContent reshows the list and the offline note; otherwise showFailure is applied again.
     */
    private fun pushViews(
        widgetId: Int,
        remoteViews: AppWidgetRemoteViews,
        appWidgetManager: AppWidgetManager
    ) {
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
        val teasers = localStore.getTeasers(widgetId)
        if (teasers.isNullOrEmpty()) remoteViews.showFailure()
        else remoteViews.bindContent()
        appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widgetList)
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }

    /**
     * When the store already has teasers the widget is left untouched, so a failed automatic
     * refresh keeps the last good list.
     */
    private fun renderIfCached(widgetId: Int, context: Context) {
        val teasers = localStore.getTeasers(widgetId)
        if (teasers.isNullOrEmpty()) renderWidget(context, widgetId)
    }

    /**
     * The existing alarm is always cancelled first. With noRetry, a stored 900 becomes 900000 ms;
     * with nothing stored it becomes 0, so no new alarm is set. Without noRetry the period is
     * 60000 ms.
     */
    private fun scheduleUpdate(context: Context, widgetId: Int, noRetry: Boolean) {
        val widgetUpdatePending = createUpdatePendingIntent(context, widgetId, true)
        cancelAlarm(context, widgetUpdatePending)
        val updateInterval =
            if (noRetry) dataPersister.getInt(getUpdateIntervalKey(widgetId), 0) * 1000
            else 1000 * 60 // try again one minute later
        Timber.d("WIDGET UPDATE FAILED:: update after $updateInterval")
        if (updateInterval > 0) scheduleAlarm(context, updateInterval, widgetUpdatePending)
    }

    private fun cancelAlarm(context: Context, pendingIntent: PendingIntent) {
        context.alarmManager.cancel(pendingIntent)
    }

    /**
     * RTC does not wake the device, and inexact repeating lets the system shift both the first
     * firing and each repeat by the same period.
     */
    private fun scheduleAlarm(context: Context, updateInterval: Int, pendingIntent: PendingIntent) {
        val alarmManager = context.alarmManager
        alarmManager.setInexactRepeating(
            AlarmManager.RTC,
            Calendar.getInstance().timeInMillis + updateInterval,
            updateInterval.toLong(),
            pendingIntent
        )
    }

    @SuppressLint("InlinedApi")
    private fun createUpdatePendingIntent(
        context: Context,
        widgetId: Int,
        autoUpdate: Boolean
    ): PendingIntent {
        // Callers here always pass autoUpdate true, so alarm-driven refreshes count as automatic.
        // The button's autoUpdate-false intent is a separate PendingIntent and is not affected by
        // cancelling this one.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val intent =
            createRefreshIntent(context, widgetId, autoUpdate)
        return PendingIntent.getBroadcast(context, 0, intent, flags)
    }

    /**
     * When the stored id is no longer in the list, the first channel is used. An empty list makes
     * channels[0] throw inside map, and the subscriber receives that as an error.
     */
    private fun loadChannel(channelId: Int): Flowable<Channel> {
        return contentRepository.appWidget()
            .map { widget: ChannelList ->
                widget.channels.firstOrNull {
                    it.id() == channelId
                } ?: widget.channels[0]
            }
    }


}
