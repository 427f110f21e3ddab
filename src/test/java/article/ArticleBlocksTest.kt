/*
 * Reads article JSON, either fetched from a local content server or changed in place, with the
 * app's Gson set-up and a fresh ApiInfoInMemoryCache. The result goes into an ArticleListAdapter
 * and the resulting items are checked. One test expects three paragraphs in order. Another appends
 * a copy of a live-ticker block under a new coremediaId and expects the lone paragraph to stay
 * alone. A third calls RichContentEntity.linkify on its own and checks that a LinkClickSpan keeps
 * the anchor's href.
 */
package article

import android.app.Application
import apiinfo.ApiInfoInMemoryCache
import app.article.Article
import app.article.ArticleListAdapter
import app.util2.ConnectivityChecker
import de.callemex.android.data.remote.ContentEntity
import de.callemex.android.data.remote.GsonModule
import de.callemex.android.data.remote.ParagraphEntity
import de.callemex.android.data.remote.RichContentEntity
import app.article.spans.LinkClickSpan
import de.callemex.android.data.remote.typeadapter.AdStatusProcessableTypeAdapterFactory
import de.callemex.android.data.remote.typeadapter.SubscriptionProcessableTypeAdapterFactory
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File
import java.net.URL
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An article as the content server sends it, read with the app's Gson set-up and laid out by the
 * article list as blocks: its paragraphs come out in the order the article gives them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ArticleBlocksTest {

    @Test
    fun articleJsonBecomesItsBlocks() {
        val server = LocalContentServer.start(File("stubs/localserver/data"))
        // The JSON is read over HTTP from the local server, the same way the app gets content.
        val json = JsonParser.parseString(URL(server.address() + "/json-sportapp.news.example/servlet/json/android/10000010").readText())
        val list = layOut(json)

        // Only ParagraphEntity items are kept, as text via content(), so other block types do not
        // affect the comparison.
        val paragraphs = list.items.filterIsInstance<ParagraphEntity>().map { it.content().toString() }
        assertEquals(
            listOf(
                "The derby started slowly, with both teams careful in the opening half hour.",
                "After the break the visitors took the lead, but the home side kept pressing.",
                "A header in the last minute of normal time settled the match in front of a full stadium."
            ),
            paragraphs
        )
    }

    @Test
    fun anArticleWithASecondLiveTickerKeepsItsBlocks() {
        val server = LocalContentServer.start(File("stubs/localserver/data"))
        val json = JsonParser.parseString(URL(server.address() + "/json-sportapp.news.example/servlet/json/android/10000013").readText()).asJsonObject
        val blocks = json.getAsJsonArray("text")
        // Appends a deep copy of the second block with a different coremediaId at the end, so the
        // article carries two such blocks.
        blocks.add(blocks[1].deepCopy().also { it.asJsonObject.addProperty("coremediaId", 10000017) })
        val list = layOut(json)

        // With the extra block the paragraphs are unchanged: still just this one.
        assertEquals(listOf("Follow the derby here, minute by minute."),
            list.items.filterIsInstance<ParagraphEntity>().map { it.content().toString() })
    }

    @Test
    fun aPlainLinkInTheTextKeepsItsAddress() {
        val text = RichContentEntity.linkify("<p>See <a href=\"https://www.newsportal.example/table.html\">the table</a>.</p>")
        // The span built from the anchor keeps the href as its link's url.
        assertEquals(listOf("https://www.newsportal.example/table.html"),
            text.getSpans(0, text.length, LinkClickSpan::class.java).map { it.link.url })
    }

    /** Reads the article with the app's Gson set-up and lays it out as the article list does. */
    private fun layOut(json: JsonElement): ArticleListAdapter {
        // A fresh cache per call, so no earlier test's state reaches the type adapter factories.
        val cache = ApiInfoInMemoryCache()
        val gson = GsonModule().createGson(SubscriptionProcessableTypeAdapterFactory(cache), AdStatusProcessableTypeAdapterFactory(cache))
        // Gson reads the JSON as a ContentEntity; the cast expects an Article.
        val article = gson.fromJson(json, ContentEntity::class.java) as Article

        // load is given an empty body, so the adapter's items come only from the model passed to
        // setModel.
        val list = object : ArticleListAdapter(ConnectivityChecker(RuntimeEnvironment.getApplication())) {
            override fun load() {}
        }
        list.setModel(article)
        return list
    }
}
