package de.callemex.android.app.widget.homeScreen

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import launch.awaitUntil
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import selector.Channel2
import java.io.File

/**
 * The widget's set-up screen as the launcher opens it for a newly placed widget (the configure
 * entry of its provider info): the channels of the local content server's widget navigation, the
 * chosen channel and interval stored for the widget, and the refresh that fills it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WidgetSettingsTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }

        const val HOME = 10000001
        val HOME_ARTICLES = listOf(10000010, 10000011, 10000012, 10000013)
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theSetUpScreenListsTheChannelsAndSavingFillsTheWidgetWithTheChosenChannelsTeasers() {
        val widgetId = placeWidget(7)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.createIntent(app, widgetId)).setup().get()
        awaitUntil { activity.viewModel.items.isNotEmpty() }
        assertEquals(listOf("Home", "Football"), activity.viewModel.items.map { (it as Channel2).name() })

        // The user picks Home and a 15-minute refresh, then saves.
        activity.onItemSelected(activity.binding.root, HOME)
        activity.onItemClick(activity.binding.root, 900)
        activity.binding.button.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(widgetId, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        assertEquals(HOME, activity.dataPersister.getInt(BildAppWidgetProvider.getWidgetKey(widgetId), 0))

        // The refresh it broadcasts reaches the provider, which loads the channel's stage.
        val refresh = shadowOf(app).broadcastIntents.last { it.action == "REFRESH_TEASER" }
        val provider = BildAppWidgetProvider()
        provider.onReceive(app, refresh)
        awaitUntil { !provider.localStore.getTeasers(widgetId).isNullOrEmpty() }

        assertEquals(HOME_ARTICLES, rows(widgetId))
        assertTrue(repeatingAlarms().toString(), repeatingAlarms().contains(900_000L))
    }

    @Test
    fun theSetUpScreenWithoutAWidgetIdClosesAtOnce() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
