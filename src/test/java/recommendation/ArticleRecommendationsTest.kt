package recommendation

import android.view.View
import article.ArticleFragment
import de.callemex.android.app.article.view.ArticleRecyclerView
import java.io.File
import launch.all
import launch.idleFor
import launch.openContent
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An article whose content carries a recommendation container, opened through the app's link
 * router while the served settings allow ads: the article's view model takes the recommendation widget's
 * configuration from it, and the article screen places the widget's view in the list under the
 * article and keeps it for the widget's URL.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ArticleRecommendationsTest {

    init {
        System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    @Test
    fun recommendationsComeUnderTheArticle() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openContent(10000017, "article")
        idleFor(3000)

        val url = "https://www.newsportal.example/sport/football/match-analysis-10000017.html"
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<ArticleFragment>().single()
        val config = fragment.viewModel.recommendationConfig.get()!!
        assertEquals(url, config.url)
        assertEquals("true", config.compliance)

        // The widget is the list's last item (made and bound as the list makes it), the view the
        // activity keeps for the widget's URL.
        val list = all(screen.window.decorView).filterIsInstance<ArticleRecyclerView>().single()
        val adapter = list.adapter!!
        val last = adapter.itemCount - 1
        val row = adapter.createViewHolder(list, adapter.getItemViewType(last)).also { adapter.bindViewHolder(it, last) }.itemView
        assertTrue(row is ImpressionTracker)
        assertSame(row, screen.createItemView(url))
    }
}
