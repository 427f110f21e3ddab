/*
 * Builds the widget's remote view tree and wires its controls to broadcasts that
 * BildAppWidgetProvider handles. The constructor hides the failure, content and offline panels, so
 * a new instance starts blank. Callers then choose a state. bindContent attaches the list adapter
 * service and the teaser-click template. showFailure shows an offline or online error, depending
 * on connectivity at call time. Every PendingIntent uses request code 0, so only the intent's
 * action, component and data tell them apart.
 */
package de.callemex.android.app.widget.homeScreen

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import app.util2.ConnectivityChecker
import de.callemex.MeinKlub.R

@Suppress("DEPRECATION")
class AppWidgetRemoteViews(
    private val widgetId: Int,
    private val context: Context,
    private val netUtils: ConnectivityChecker
) : RemoteViews(context.packageName, R.layout.app_widget) {

    init {
        setViewVisibility(R.id.loadingFailed, View.GONE)
        setViewVisibility(R.id.widgetContent, View.GONE)
        setViewVisibility(R.id.offline_note, View.GONE)

        // The reload button and the refresh icon both send the refresh broadcast with autoUpdate
        // false, so a tap counts as a manual refresh in the provider's error handling.
        setOnClickPendingIntent(R.id.reloadWidgetBtn, createRefreshPendingIntent())
        setOnClickPendingIntent(R.id.refreshWidget, createRefreshPendingIntent())
        setOnClickPendingIntent(R.id.settingsWidget, createSettingsPendingIntent())
        setOnClickPendingIntent(com.appboy.R.id.icon, createOpenAppPendingIntent())
    }

    fun showFailure() {
        setViewVisibility(R.id.widgetContent, View.GONE)
        // Connectivity is read when the views are built, not when they are displayed, so the
        // message reflects the network state at that moment.
        if (netUtils.isOnline()) {
            setViewVisibility(R.id.failed_offline, View.GONE)
            setViewVisibility(R.id.failed_online, View.VISIBLE)
        } else {
            setViewVisibility(R.id.failed_offline, View.VISIBLE)
            setViewVisibility(R.id.failed_online, View.GONE)
        }
        setViewVisibility(R.id.loadingFailed, View.VISIBLE)
    }

    @SuppressLint("InlinedApi")
    fun createRefreshPendingIntent(): PendingIntent {
        val intent = BildAppWidgetProvider.createRefreshIntent(context, widgetId, false)
        return PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    @SuppressLint("InlinedApi")
    fun createSettingsPendingIntent(): PendingIntent {
        val intent = Intent(context, BildAppWidgetProvider::class.java)
        intent.action = "WIDGET_SETTINGS"
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // The data URI encodes the action, component and widget id. This makes intents for
        // different widgets unequal under Intent.filterEquals, so they do not overwrite each
        // other's PendingIntent despite the shared request code.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        return PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    @SuppressLint("InlinedApi")
    fun createOpenAppPendingIntent(): PendingIntent {
        val intent = Intent(context, BildAppWidgetProvider::class.java)
        intent.action = "START_APP"
        // This intent carries no widget id, so its URI is identical for every widget and all
        // widgets share a single open-app PendingIntent.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        return PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    @SuppressLint("InlinedApi")
    fun bindContent() {
        val adapterIntent = Intent(context, UpdateWidgetService::class.java)
        adapterIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // A per-widget data URI keeps the system from treating adapter intents of different
        // widgets as the same list service request.
        adapterIntent.data = Uri.parse(adapterIntent.toUri(Intent.URI_INTENT_SCHEME))
        setRemoteAdapter(R.id.widgetList, adapterIntent)
        setViewVisibility(R.id.loadingFailed, View.GONE)
        setViewVisibility(R.id.widgetContent, View.VISIBLE)
        if (netUtils.isOnline()) setViewVisibility(R.id.offline_note, View.GONE)
        else setViewVisibility(R.id.offline_note, View.VISIBLE)
        val clickIntent = Intent(context, BildAppWidgetProvider::class.java)
        clickIntent.action = "CLICK_ON_TEASER"
        // The click intent has no data URI, so all widgets share one template. The link type and
        // content id that openTeaser reads are not put here and must come from each list item's
        // fill-in intent.
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, intArrayOf(widgetId))

        // FLAG_MUTABLE is what allows the system to merge each item's fill-in extras into this
        // template when a teaser is tapped.
        val clickPI = PendingIntent.getBroadcast(
            context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        setPendingIntentTemplate(R.id.widgetList, clickPI)

    }

}
