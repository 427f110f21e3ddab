package de.callemex.android.app.view.table

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import de.callemex.android.app.ContentActivity
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import java.io.File
import kotlinx.coroutines.launch
import launch.all
import launch.LaunchSource
import launch.idleFor
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A table in an article, opened through the app's link router, is laid out by TableView: the
 * header row first, then the body rows in the order the content server sends them, with the
 * table's title above it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ArticleTableTest {

    init {
        System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    @Test
    fun articleTableShowsItsRows() {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        idleFor(500)
        while (shadowOf(app).nextStartedActivity != null) { }
        splash.lifecycleScope.launch { splash.linkMgr.openLink(Link(10000012, LinkType("article")), splash, LaunchSource.LAUNCHER) }
        idleFor(500)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, intent?.component?.className)
        val screen = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        idleFor(3000)

        val table = all(screen.window.decorView).filterIsInstance<TableView>().single()
        val texts = all(table).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }
        assertEquals(listOf("Team", "Points", "Home side", "31", "Visitors", "29"), texts)
        val title = (table.parent as ViewGroup).getChildAt(0) as TextView
        assertEquals("League table", title.text.toString())
    }
}
