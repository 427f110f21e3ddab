package tellavel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data.BackgroundWorker
import app.data.DatabaseCache
import app.data.FavoritesDatabase
import app.framework.ViewFramework
import app.ui.SettingsCache
import config.ConfigStore
import de.callemex.android.app.widget.daltaTix.DaltaTixView
import java.io.File
import java.util.Locale
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import launch.all
import launch.awaitUntil
import launch.mainScreenFromLauncher
import launch.idleFor
import localserver.LocalContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The home stage's live-score box as a new user reaches it (launcher, consent layer, main screen):
 * under its first competition, tellavel.Tellavel shows the sport framework's view for the topic,
 * the table that the framework's init feed and the topic's table feed give.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SportWidgetTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    private val locale = Locale.getDefault()

    /** Each test's app begins with a new process: the framework's singletons start empty. */
    @Before
    fun newProcess() {
        ViewFramework.instance = null
        BackgroundWorker.instance = null
        DatabaseCache.instance = null
        FavoritesDatabase.instance = null
        ConfigStore.instance = ConfigStore()
        SettingsCache.clearCache()
    }

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    /** Launcher, consent layer, main screen: the views of the home stage's live-score box. */
    private fun homeBox(): () -> List<View> {
        val main = mainScreenFromLauncher()
        return {
            val boxes = all(main.window.decorView).filterIsInstance<DaltaTixView>()
            // the stage's list scrolls on until the box is among its rows
            if (boxes.isEmpty()) all(main.window.decorView).filterIsInstance<RecyclerView>().firstOrNull()?.scrollBy(0, 300)
            boxes.flatMap { all(it) }
        }
    }

    @Test
    fun theHomeBoxShowsTheFrameworksTableAndATapSendsItsShowEvent() {
        val box = homeBox()
        val texts = { box().filterIsInstance<TextView>().map { it.text.toString() } }
        awaitUntil { "League table" in texts() && "SC Lake Shore" in texts() }
        assertTrue(texts().toString(), "First League" in texts() && "League table" in texts())
        assertTrue(texts().toString(), texts().containsAll(listOf("FC Harbour Town", "SV Hill Valley", "TSV River Bend", "SC Lake Shore", "29")))

        val shown = mutableListOf<Long>()
        val app = RuntimeEnvironment.getApplication()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { shown += intent.getLongExtra("idref", 0) }
        }, IntentFilter("BROADCAST_SHOW_TEAM"))
        // the table's row of the team (the box's match rows above name it too)
        val name = box().last { it is TextView && it.text == "SV Hill Valley" }
        (name.parent as View).performClick()
        idleFor(200)
        assertEquals(listOf(10000062L), shown)
    }

    /** SQLite's shift operator "<<" is no config placeholder: the query comes back unchanged. */
    @Test
    fun aQueryWithAShiftOperatorIsSubstitutedUnchanged() {
        val cache = DatabaseCache.getInstance(RuntimeEnvironment.getApplication())
        val sql = FutureTask { cache.substituteParameters("shift", "SELECT 1 << 2", null, null) }
        Thread(sql).apply { isDaemon = true }.start()
        assertEquals("SELECT 1 << 2", sql.get(10, TimeUnit.SECONDS))
    }

    @Test
    fun aFailedInitFeedLeavesTheBoxWithoutTheWidget() {
        // the local server has no init feed for this locale
        Locale.setDefault(Locale.FRANCE)
        val box = homeBox()
        val texts = { box().filterIsInstance<TextView>().map { it.text.toString() } }
        awaitUntil { "First League" in texts() }
        awaitUntil { ViewFramework.instance?.loaded == true }
        idleFor(1000)
        // the framework's set-up ran to its end, with the failed init feed
        assertTrue(ViewFramework.instance?.loaded == true)
        assertTrue(texts().toString(), "First League" in texts())
        assertFalse(texts().toString(), "League table" in texts())
    }
}
