/*
 * Stands in for the launcher and the system around the widget provider. Each test places its own
 * widget id, writes a channel (and sometimes an interval) into the provider's dataPersister, and
 * sends it an update, refresh, delete or click broadcast. It then reads the widget's rows through
 * the list service and its refresh intervals from the scheduled alarms. A provider must be given
 * inject(app) before its dataPersister or localStore is touched.
 */
package de.callemex.android.app.widget.homeScreen

import android.appwidget.AppWidgetManager
import android.content.Intent
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import launch.LaunchSource
import launch.awaitUntil
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The home-screen widget as the launcher drives it: the provider that the system's broadcasts
 * reach, injected through the app's component, and the list service that feeds the widget's rows;
 * channels and teasers come from the local content server (its widget navigation and the Home
 * stage).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HomeScreenWidgetTest {

    /**
     * Runs once, when the class is loaded, so a single local server serves all the tests.
     */
    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }

        const val FOOTBALL_WITHOUT_CONTENT = 10000031
        /**
         * These are the teasers of the Home stage, the first channel, in the order the rows must
         * show them.
         */
        val HOME_ARTICLES = listOf(10000010, 10000011, 10000012, 10000013)
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theSystemsUpdateRefreshesAWidgetAndAnUnknownChannelFallsBackToTheFirst() {
        // Each test binds a widget id of its own: 8, 9 or 10.
        val widgetId = placeWidget(8)
        val provider = BildAppWidgetProvider()
        provider.inject(app)
        // 424242 is stored as the widget's channel, and the test expects such an unknown id to
        // fall back to the first channel.
        provider.dataPersister.putInt(BildAppWidgetProvider.getWidgetKey(widgetId), 424242)
        // The interval is in seconds: 1800 × 1000 gives the 1_800_000 ms alarm asserted below.
        provider.dataPersister.putInt(BildAppWidgetProvider.getUpdateIntervalKey(widgetId), 1800)

        provider.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        // Rows are read only once the provider has stored teasers for the widget; reading earlier
        // would give an empty list.
        awaitUntil { !provider.localStore.getTeasers(widgetId).isNullOrEmpty() }

        assertEquals(HOME_ARTICLES, rows(widgetId))
        assertTrue(repeatingAlarms().toString(), repeatingAlarms().contains(1_800_000L))
    }

    @Test
    fun aChannelWithoutContentLeavesTheWidgetEmptyAndRetriesInAMinute() {
        val widgetId = placeWidget(9)
        refreshAChannelWithoutContent(widgetId)

        // Exactly one alarm is scheduled, repeating every 60_000 ms (one minute), and no rows are
        // stored.
        assertEquals(listOf(60_000L), repeatingAlarms())
        assertTrue(rows(widgetId).isEmpty())
    }

    @Test
    fun removingAWidgetCancelsItsRefreshAlarm() {
        val widgetId = placeWidget(10)
        val provider = refreshAChannelWithoutContent(widgetId)

        // Deleting the widget must cancel the retry alarm scheduled just before.
        provider.onDeleted(app, intArrayOf(widgetId))

        assertTrue(repeatingAlarms().toString(), repeatingAlarms().isEmpty())
    }

    /** Shows the football channel, which has no content, in the widget and waits for its retry alarm. */
    private fun refreshAChannelWithoutContent(widgetId: Int): BildAppWidgetProvider {
        val provider = BildAppWidgetProvider()
        provider.inject(app)
        provider.dataPersister.putInt(BildAppWidgetProvider.getWidgetKey(widgetId), FOOTBALL_WITHOUT_CONTENT)
        provider.onReceive(app, BildAppWidgetProvider.createRefreshIntent(app, widgetId, true))
        // This waits on the alarm rather than on teasers, since this channel gives none.
        awaitUntil { repeatingAlarms().isNotEmpty() }
        return provider
    }

    @Test
    fun tappingARowOpensItsArticleThroughTheSplashScreenAndTheIconOpensTheApp() {
        // The row's fill-in extras merged into the list's click template, as the launcher sends it.
        BildAppWidgetProvider().onReceive(app, Intent(app, BildAppWidgetProvider::class.java).setAction("CLICK_ON_TEASER")
            .putExtra("widget_teaser_link_type", "article").putExtra("widget_teaser_content_id", 10000010))

        // nextStartedActivity takes the intent off the queue, so the next read below sees only the
        // START_APP launch.
        val opens = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        assertEquals(LaunchSource.WIDGET.name, opens.getStringExtra("start_source_key"))
        // The article's id reaches the splash screen as the Link extra.
        assertEquals(10000010, (opens.extras!!.get("splash_link_key") as Link).id)

        BildAppWidgetProvider().onReceive(app, Intent(app, BildAppWidgetProvider::class.java).setAction("START_APP"))
        val start = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, start.component!!.className)
        // Opening the app from the icon carries no link.
        assertEquals(null, start.extras!!.get("splash_link_key"))
    }
}
