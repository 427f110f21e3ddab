/*
 * Opens a stage screen for a slider rubric against a local content server and checks what the
 * slider row shows and does. The server address goes into a system property before any test runs.
 * The test waits for the row to render, reads the header and teaser texts from inside the first
 * SliderView, and clicks a teaser tile, expecting a ContentActivity to start. It then scrolls the
 * row so later items get bound. The private helpers walk the view tree depth-first and are re-run
 * at each step, because the screen fills in asynchronously.
 */
package app.stage.widget

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.TeaserBinding
import de.callemex.android.app.ContentActivity
import java.io.File
import launch.awaitUntil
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

/**
 * A stage whose rubric has the slider layout, opened by its stage link: the rubric shows as a
 * slider row (SliderView) with the rubric's header and its rendered teaser tiles side by side, a
 * teaser not rendered as text as a plain image tile; a tap on a tile opens its teaser's link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StageSliderTest {

    init {
        // This runs in the constructor, so the property is set before the test method; JUnit makes
        // a new instance per test, so each test starts another server.
        System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    /**
     * Collects the text of every TextView in the subtree, parent before children, into one shared
     * list; the default gives each top-level call a fresh list.
     */
    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView) out += view.text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { texts(view.getChildAt(it), out) }
        return out
    }

    /**
     * Finds the first TextView, in depth-first order, whose text matches exactly and returns its
     * parent as the tile; it returns null when no view matches.
     */
    private fun tile(view: View, text: String): View? = if (view is TextView && view.text.toString() == text) view.parent as View
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tile(g.getChildAt(it), text) } }

    /**
     * Lists the data binding of this view and of every descendant in pre-order; views without a
     * binding add null entries.
     */
    private fun bindings(view: View): List<ViewDataBinding?> = listOf(DataBindingUtil.getBinding<ViewDataBinding>(view)) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { bindings(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Returns the view itself when it is a SliderView, otherwise the first one found depth-first,
     * or null.
     */
    private fun slider(view: View): SliderView? = view as? SliderView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { slider(g.getChildAt(it)) } }

    @Test
    fun aSliderRubricShowsItsHeaderAndTeasersInASliderRow() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openContent(10000080, "stage")
        // Content arrives asynchronously, so the test waits until a slider exists and holds the
        // headline; `== true` turns "no slider yet" (null) into false.
        awaitUntil { slider(screen.window.decorView)?.let { "Striker signs a three-year deal" in texts(it) } == true }
        // Falls back to the whole window so the assertion messages list everything on screen if
        // the slider is gone.
        val shown = texts(slider(screen.window.decorView) ?: screen.window.decorView)
        assertTrue(shown.toString(), "Transfer news" in shown)
        assertTrue(shown.toString(), "Striker signs a three-year deal" in shown)
        assertTrue(shown.toString(), "Goalkeeper returns to his first club" in shown)
        tile(slider(screen.window.decorView)!!, "Striker signs a three-year deal")!!.performClick()
        var next: Intent? = null
        // Polls until an activity start is recorded, keeping that intent in next as a side effect.
        awaitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(ContentActivity::class.java.name, next?.component?.className)
        // Scrolls to the third item so the recycler binds items past the first ones, where a
        // TeaserBinding is then looked for.
        slider(screen.window.decorView)!!.binding.recyclerView.scrollToPosition(2)
        awaitUntil { bindings(slider(screen.window.decorView)!!).any { it is TeaserBinding } }
        assertTrue(bindings(slider(screen.window.decorView)!!).any { it is TeaserBinding })
    }
}
