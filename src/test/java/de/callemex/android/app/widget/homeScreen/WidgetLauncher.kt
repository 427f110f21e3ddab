package de.callemex.android.app.widget.homeScreen

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// What the home-screen widget tests do as the launcher and the system: place a widget, read its
// rows, see its refresh alarms.

/** The launcher places a widget of the app's provider and gets its id. */
internal fun placeWidget(id: Int): Int {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, ComponentName(app, BildAppWidgetProvider::class.java))
    return id
}

/** The rows the widget's list service gives for the widget, by the articles they open. */
internal fun rows(widgetId: Int): List<Int> {
    val service = Robolectric.buildService(UpdateWidgetService::class.java).create().get()
    val factory = service.onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
    factory.onDataSetChanged()
    return (0 until factory.count).map {
        factory.getViewAt(it)
        service.localStore.getTeasers(widgetId)!![it].link.id
    }
}

internal fun repeatingAlarms() =
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.map { it.intervalMs }
