/*
 * Drives the image screens the way the app opens them. route() starts SplashActivity, empties the
 * started-activity queue, launches openLink in the splash's lifecycle scope and returns the next
 * started intent. Each test then builds the activity from that intent and idles with idleFor
 * before reading views. find() picks the first ViewPager2 in a depth-first walk, and texts()
 * collects the text of every TextView below a view; the tests use these texts to tell which image
 * is shown. The content.server property is set in an instance init block, and JUnit makes a new
 * instance for each test, so each test starts its own local server.
 */
package gallery

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.view.SimpleDraweeView
import de.callemex.android.app.ContentActivity
import de.callemex.android.app.image.ImageActivity
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import java.io.File
import kotlinx.coroutines.launch
import launch.rows
import launch.all
import launch.awaitUntil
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
 * An image gallery link, opened through the app's link router, starts the full-screen image
 * screen, which pages through the gallery's images from the local content server; a tapped image
 * of an article opens the same screen on the article's images.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class GalleryScreenTest {

    init {
        System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    @Test
    fun galleryLinkShowsItsImagesFullScreen() {
        val app = RuntimeEnvironment.getApplication()
        val intent = route(app, Link(10000040, LinkType("imagegallery")))
        assertEquals(ImageActivity::class.java.name, intent?.component?.className)

        val screen = Robolectric.buildActivity(ImageActivity::class.java, intent).setup().get()
        idleFor(2000)

        // If there is no pager, find returns null and the cast throws, which fails the test.
        val pager = find(screen.window.decorView) as ViewPager2
        assertEquals(2, pager.adapter?.itemCount)
        assertEquals(0, pager.currentItem)
        // The collected texts are passed as the failure message, so a failure prints what the
        // pager did show.
        assertTrue(texts(pager).toString(), texts(pager).contains("The teams walk out"))

        // Passing false switches to the second page without a smooth scroll; the idle that follows
        // lets that page bind before its texts are read.
        pager.setCurrentItem(1, false)
        idleFor(500)
        assertTrue(texts(pager).toString(), texts(pager).contains("The winning header"))
    }

    /**
     * Shared by the two empty-gallery cases. It does not check which class was routed to. It waits
     * until a shown TextView carries the could_not_display_content text, then asserts the same
     * condition so that a timeout fails as an assertion.
     */
    private fun assertGalleryShowsTheEmptyText(id: Int) {
        val app = RuntimeEnvironment.getApplication()
        val intent = route(app, Link(id, LinkType("imagegallery")))
        val screen = Robolectric.buildActivity(ImageActivity::class.java, intent).setup().get()
        val empty = app.getString(de.callemex.MeinKlub.R.string.could_not_display_content)
        // isShown is true only when the view and all its ancestors are visible and attached to a
        // window, so a hidden empty text does not count.
        awaitUntil { all(screen.window.decorView).any { it is TextView && it.isShown && it.text == empty } }
        assertTrue(all(screen.window.decorView).any { it is TextView && it.isShown && it.text == empty })
    }

    @Test
    fun unknownGalleryShowsTheEmptyText() {
        // An id the test expects the stub data not to have.
        assertGalleryShowsTheEmptyText(19999999)
    }

    @Test
    fun aGalleryLinkToAStageShowsTheEmptyText() {
        assertGalleryShowsTheEmptyText(10000001)
    }

    @Test
    fun articleImageTapOpensItFullScreen() {
        val app = RuntimeEnvironment.getApplication()
        val intent = route(app, Link(10000018, LinkType("article")))
        val article = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        idleFor(3000)

        // The article's image block, made and bound as the list would; a tap on the image opens it.
        val list = all(article.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter?.itemCount ?: 0 > 0 }
        val views = rows(list)
        idleFor(500)
        // single() requires exactly one SimpleDraweeView in the article's rows; its parent is the
        // view that gets clicked.
        val image = views.flatMap { all(it) }.filterIsInstance<SimpleDraweeView>().single().parent as View
        // The row that contains the image must also show its caption.
        assertTrue(texts(views.first { image in all(it) }).contains("The captains at the coin toss"))
        image.performClick()

        // The click is expected to start the image screen right away, so its intent is read next
        // from the queue.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ImageActivity::class.java.name, opened?.component?.className)
        val screen = Robolectric.buildActivity(ImageActivity::class.java, opened).setup().get()
        idleFor(2000)
        val pager = find(screen.window.decorView) as ViewPager2
        // Opened from an article image, the screen pages over that one image only.
        assertEquals(1, pager.adapter?.itemCount)
        assertTrue(texts(pager).toString(), texts(pager).contains("The captains at the coin toss"))
    }


    /**
     * The splash is only created, not started or resumed. Intents it starts in its first 500 ms
     * are drained, so the intent returned comes from openLink, or is null if nothing was started.
     */
    private fun route(app: Application, link: Link) = run {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        idleFor(500)
        while (shadowOf(app).nextStartedActivity != null) { }
        // lifecycleScope runs on the main dispatcher, so openLink moves forward while idleFor runs
        // the main looper, rather than holding the thread as runBlocking would.
        splash.lifecycleScope.launch { splash.linkMgr.openLink(link, splash, LaunchSource.LAUNCHER) }
        idleFor(500)
        shadowOf(app).nextStartedActivity
    }

    /**
     * Searches depth first in child order, counting the view itself, and returns the first
     * ViewPager2 found or null when there is none.
     */
    private fun find(view: View): View? {
        if (view is ViewPager2) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Ignores visibility, so text on pager pages that are bound but off screen is collected too,
     * in depth-first child order.
     */
    private fun texts(view: View): List<String> {
        if (view is TextView) return listOf(view.text.toString())
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        return emptyList()
    }
}
