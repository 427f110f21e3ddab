package article

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.math.abs
import android.widget.Button
import android.widget.TextView
import de.callemex.android.app.ContentActivity
import de.callemex.android.app.splash.SplashActivity
import java.io.File
import launch.openContent
import launch.rows
import launch.all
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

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
        val screen = openContent(10000013, "article")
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
    @Test
    fun liveTickerShowsItsTeaserImageQuotationInfoGalleryAndInstagramMessages() {
        val app = RuntimeEnvironment.getApplication()
        // The user accepts the consent layer, so the Instagram message loads its post.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idleFor(500)
        all(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<Button>().first { it.text == "ACCEPT_ALL" }.performClick()
        val screen = openContent(10000150, "article")
        idleFor(3000)

        // Each message row is made and bound as the list would.
        val list = screen.window.decorView.let { all(it) }.filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
        val views = rows(list)
        idleFor(500)
        val texts = views.flatMap { all(it) }.filterIsInstance<TextView>().map { it.text.toString().trim() }
        listOf(
            "Match report: late goal decides the derby", "The team in front of its stand", "We deserved this win.",
            "Derby voices: the coach on the late winner", "The away fans' banner",
            "The derby in pictures", "Fans, players and the first chances"
        ).forEach { assertTrue(texts.toString(), texts.any { t -> t.contains(it) }) }

        // A tap on the teaser message opens its article.
        while (shadowOf(app).nextStartedActivity != null) { }
        views.first { v -> all(v).filterIsInstance<TextView>().any { it.text.toString() == "Match report: late goal decides the derby" } }
            .let { all(it) }.first { it.hasOnClickListeners() }.performClick()
        idleFor(500)
        assertEquals(ContentActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        // The Instagram message shows its post, with its author from the oEmbed answer.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idleFor(500)
        assertTrue(all(list).filterIsInstance<TextView>().any { it.isShown && it.text.toString() == "hillvalleyfc" })
    }

    // A screen tall enough for the teaser, image and quotation messages together, its text measured as drawn.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h2000dp-xhdpi")
    @Test
    fun quotationAndImageMessagesReadInPlace() {
        val screen = openContent(10000150, "article")
        idleFor(3000)
        val list = all(screen.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
        fun shown(text: String) = all(list).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        val ticker = screen.supportFragmentManager.fragments.filterIsInstance<ArticleFragment>().single().viewModel.landeRixPosition()
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(ticker, 0)
        idleFor(500)
        // The image message's header stands on its time's row, after the time.
        val time = IntArray(2).also { shown("09:15").getLocationOnScreen(it) }
        val header = IntArray(2).also { shown("Full time").getLocationOnScreen(it) }
        assertTrue(abs(time[1] - header[1]) < shown("09:15").height / 4 && header[0] + shown("Full time").paddingLeft > time[0] + shown("09:15").width)
        // The quote box spans the row, its text between its signs, and leaves no blank area below.
        val quote = shown("We deserved this win.")
        val box = quote.parent as ViewGroup
        val (start, end) = box.getChildAt(0) to box.getChildAt(2)
        assertTrue(quote.left >= start.right && quote.right <= end.left && box.width > list.width * 9 / 10)
        assertEquals(maxOf(quote.bottom, start.bottom, end.height), box.height)
    }
}
