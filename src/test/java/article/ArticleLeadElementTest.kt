package article

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.view.SimpleDraweeView
import de.callemex.android.app.article.view.LeadElementLayout
import de.callemex.android.app.image.ImageActivity
import java.io.File
import launch.rows
import launch.all
import launch.awaitUntil
import launch.idleFor
import launch.openContent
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
 * An article's lead element and its images, opened through the app's link router: a lead image
 * gallery, an inline image with its credit, a gallery block and an inline gallery show as rows,
 * and a tap on the lead gallery opens the article's images full screen; a lead image shows its
 * caption and source and opens full screen on a tap, a lead image array its
 * images with its caption and their sources.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ArticleLeadElementTest {

    init {
        System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    @Test
    fun leadGalleryAndImageBlocksShowAndATapOpensTheGallery() {
        val rows = articleRows(10000100)
        val texts = rows.flatMap { visibleTexts(it) }
        listOf("Derby day", "Fans, players and the final whistle", "Photos: Picture desk", "The coach on the touchline",
            "Photo: Club photographer", "The goals", "The fans").forEach { assertTrue(texts.toString(), it in texts) }

        val lead = rows.single { it is LeadElementLayout }
        (all(lead).filterIsInstance<SimpleDraweeView>().single().parent as View).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ImageActivity::class.java.name, opened?.component?.className)
        val screen = Robolectric.buildActivity(ImageActivity::class.java, opened).setup().get()
        val pager = all(screen.window.decorView).filterIsInstance<ViewPager2>().single()
        val firstShown = { all(pager).filterIsInstance<TextView>().any { it.text.toString() == "The teams walk out" } }
        awaitUntil(firstShown)
        assertEquals(5, pager.adapter?.itemCount)
        assertTrue(firstShown())
    }

    @Test
    fun leadImageShowsItsCaptionAndSource() {
        val lead = articleRows(10000109).single { it is LeadElementLayout }
        assertEquals(listOf("The captains shake hands", "Photo: Club photographer"), visibleTexts(lead))
        (all(lead).filterIsInstance<SimpleDraweeView>().single().parent as View).performClick()
        assertEquals(ImageActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }

    @Test
    fun leadImageArrayShowsItsImagesWithItsCaptionAndTheirSources() {
        val lead = articleRows(10000108).single { it is LeadElementLayout }
        // The array's caption stands for the images' own captions, which stay hidden.
        assertEquals(listOf("The stands before kick-off", "Photos: Picture desk, Club photographer"), visibleTexts(lead))
        val images = all(lead).filterIsInstance<SimpleDraweeView>()
        assertEquals(3, images.size)
        (images.first().parent as View).performClick()
        assertEquals(ImageActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }

    /** The article's rows, each made and bound as the list would. */
    private fun articleRows(id: Int): List<View> {
        val app = RuntimeEnvironment.getApplication()
        val article = openContent(id, "article")
        idleFor(3000)
        val list = all(article.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter?.itemCount ?: 0 > 0 }
        return rows(list).also { idleFor(500) }
    }

    private fun visibleTexts(view: View): List<String> = all(view)
        .filter { v -> v is TextView && generateSequence<View>(v) { it.parent as? View }.all { it.visibility == View.VISIBLE } }
        .map { (it as TextView).text.toString() }
}
