package article

import android.view.View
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A live article, opened through the app's link router: its live ticker comes in after the
 * article's text, framed by the ticker's header and footer, with the messages as the content
 * server orders them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LiveTickerArticleTest {

    init {
        System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    @Test
    fun liveTickerShowsInsideTheArticle() {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        idleFor(500)
        while (shadowOf(app).nextStartedActivity != null) { }
        splash.lifecycleScope.launch { splash.linkMgr.openLink(Link(10000013, LinkType("article")), splash, LaunchSource.LAUNCHER) }
        idleFor(500)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, intent?.component?.className)
        val screen = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get() as ContentActivity
        idleFor(3000)

        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<ArticleFragment>().single()
        val model = fragment.viewModel
        val items = model.items.map { it.javaClass.simpleName }
        // The ticker starts right after the article's paragraph: header, the two messages, footer.
        val start = model.landeRixPosition()
        assertEquals(items.toString(), "ParagraphEntity", items[start - 1])
        assertEquals(items.toString(), listOf("LandeRixHeaderEntity", "LiveMessageEntity", "LiveMessageEntity", "LandeRixFooterEntity"), items.subList(start, start + 4))

        val list = screen.window.decorView.let { all(it) }.filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
        list.scrollToPosition(start + 2)
        idleFor(500)
        val texts = all(list).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.contains("Goal! A header in the last minute decides the derby."))
    }
}
