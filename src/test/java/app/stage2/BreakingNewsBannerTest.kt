package app.stage2

import androidx.recyclerview.widget.RecyclerView
import de.callemex.android.app.ContentActivity
import de.callemex.android.app.view.RunningText
import java.io.File
import launch.all
import launch.idleFor
import launch.openContent
import launch.rows
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The breaking news of the local content server's app information, in an article opened through
 * the app's link router: the banner is the article's first row, running its text, and a tap on it
 * opens its linked article.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BreakingNewsBannerTest {

    init {
        System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    @Test
    fun articleShowsTheBreakingNewsBannerThatOpensItsLink() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openContent(10000012, "article")
        idleFor(3000)

        val list = all(screen.window.decorView).filterIsInstance<RecyclerView>().first()
        val banner = all(rows(list).first()).filterIsInstance<RunningText>().single()
        assertTrue(banner.text.toString(), banner.text.startsWith("  +++  KICK-OFF MOVED TO 8 PM  +++  "))

        while (shadowOf(app).nextStartedActivity != null) { }
        banner.performClick()
        idleFor(500)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, next?.component?.className)
    }
}
