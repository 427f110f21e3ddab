package article

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import de.callemex.MeinKlub.R
import de.callemex.android.app.ContentActivity
import de.callemex.android.app.article.view.ArticleRecyclerView
import java.io.File
import launch.rows
import launch.idleFor
import launch.openContent
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.LoadState

/**
 * An article link, opened through the app's link router, starts ContentActivity; its
 * ArticleFragment shows the article from the local content server as blocks on screen, and the
 * share action offers the article's sharing URL.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ArticleScreenTest {

    init {
        System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    @Test
    fun articleLinkShowsTheArticleAndSharesItsUrl() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openArticle(app, 10000010)

        // The list's adapter holds the article's blocks; each is made into its view as the list
        // would and bound to its block.
        val list = screen.findList()
        // The fragment sits in the screen's container below the app bar, not inside the app bar.
        assertTrue(generateSequence(list.parent) { it.parent }.none { it is AppBarLayout })
        val adapter = list.adapter!!
        assertEquals(10, adapter.itemCount)
        val views = rows(list)
        idleFor(500)
        val texts = views.flatMap { visibleTexts(it) }
        assertTrue(texts.toString(), texts.contains("Match report: late goal decides the derby"))
        assertTrue(texts.toString(), texts.contains("The derby started slowly, with both teams careful in the opening half hour."))

        // The share action hands the article's sharing URL to the system's chooser.
        shadowOf(screen).clickMenuItem(R.id.share_action)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://www.newsportal.example/sport/football/match-report-10000010.html", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun unknownArticleShowsNoBlocks() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openArticle(app, 19999999)

        // The server has no such article: the load fails while online and the list stays empty.
        val fragment = (screen as ContentActivity).supportFragmentManager.fragments.filterIsInstance<ArticleFragment>().single()
        assertEquals(LoadState.FAILED_ONLINE, fragment.viewModel.stateField.get())
        assertEquals(0, screen.findList().adapter?.itemCount ?: 0)
    }

    @Test
    fun premiumArticleShowsTheOfferOverlayAndItsSubscriptionBlock() {
        val screen = openArticle(RuntimeEnvironment.getApplication(), 10000014)

        // A new user has no "plus" entitlement: the article's offer overlay shows.
        val fragment = (screen as ContentActivity).supportFragmentManager.fragments.filterIsInstance<ArticleFragment>().single()
        assertEquals(true, fragment.viewModel.overlayVisible.get())
        // The article's subscription is one of its blocks, bound to its layout.
        val list = screen.findList()
        val views = rows(list)
        assertEquals(1, views.count { it.findViewById<View>(R.id.article_subscription) != null })
    }

    @Test
    fun bodyBlocksShowAndTheInfoBoxTeaserOpensItsArticle() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openArticle(app, 10000110)

        // A short text, a quotation, an image row and an info box, each bound to its layout.
        val list = screen.findList()
        val views = rows(list)
        idleFor(500)
        val texts = views.flatMap { visibleTexts(it) }.map { it.trim() }
        listOf(
            "Three things stood out for the coach after the derby.", "We never stopped believing in the comeback.",
            "Photo: Picture desk", "The coach on the touchline", "The bench celebrates the winner",
            "Football", "Match report: late goal decides the derby"
        ).forEach { assertTrue(texts.toString(), texts.contains(it)) }

        // The info box's teaser opens its article through the article's link callback.
        while (shadowOf(app).nextStartedActivity != null) { }
        views.firstNotNullOf { it.findViewById<View>(R.id.teaser_content_container)?.parent as? View }.performClick()
        idleFor(500)
        assertEquals(ContentActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    private fun openArticle(app: Application, id: Int): Activity {
        val screen = openContent(id, "article")
        idleFor(3000)
        return screen
    }

    private fun Activity.findList(): ArticleRecyclerView = find(window.decorView) as ArticleRecyclerView

    private fun find(view: View): View? {
        if (view is ArticleRecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun visibleTexts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        if (view is TextView) return listOf(view.text.toString())
        if (view is ViewGroup) return (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        return emptyList()
    }
}
