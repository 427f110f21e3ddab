/*
 * Opens section stages by id through openContent and searches the whole window's view tree with
 * all, filtering by view type, binding or visible text. The first test finds the image tiles
 * inside the A-teaser rotation by their binding class, taps the first tile and expects a
 * ContentActivity start. The tablet test waits until the stage triple shows its last teaser, then
 * checks that there is exactly one lead triple and one stage triple, each showing its three
 * headlines. The last test expects the failure text on a stage the server does not serve.
 */
package de.callemex.android.app.stage.view

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.SliderItemImageOnlyBinding
import app.databinding.TeaserTilesBinding2
import de.callemex.MeinKlub.R
import de.callemex.android.app.ContentActivity
import java.io.File
import launch.all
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
import stage.teaser.StageTripleTeaserView
import stage.teaser.TripleTeaserView

/**
 * Section stages opened by their stage links: a stage's A-teasers show as the rotating A-teaser,
 * its slides as image tiles (a tap on one opens its teaser); on a tablet a rubric of six teasers
 * shows as the lead triple (the big teaser and two tiles) and a triple of tiles; a stage the
 * server doesn't serve shows the stage's failure text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TeaserRotationStageTest {

    /**
     * This is an instance init, and JUnit makes a new instance for each test, so the server is
     * started and the property set again for each test.
     */
    init {
        System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The decor view is returned so that every search covers the whole window, not just the stage
     * list.
     */
    private fun openStage(id: Int): View {
        return openContent(id, "stage").window.decorView
    }

    /**
     * isShown also requires every ancestor to be visible, and the text must match exactly; null
     * means no such view.
     */
    private fun shown(view: View, text: String) = all(view).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    @Test
    fun aTeasersRotateAsImageTilesAndATapOpensTheTeaser() {
        val stage = openStage(10000130)
        // tiles is a function, not a value, so each call searches again and sees tiles that are
        // bound after the stage loads.
        fun tiles() = all(stage).filterIsInstance<ATeaserRotationView>().flatMap { all(it) }.filter { DataBindingUtil.getBinding<ViewDataBinding>(it) is SliderItemImageOnlyBinding }
        awaitUntil { tiles().isNotEmpty() }
        tiles().first().performClick()
        var next: Intent? = null
        // nextStartedActivity takes the intent out of the queue, so it is kept in next at the
        // moment it is found.
        awaitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(ContentActivity::class.java.name, next?.component?.className)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onATabletARubricOfSixShowsAsTwoTriplesWithTheirTiles() {
        val stage = openStage(10000133)
        // The third tile of the stage triple is the last row checked, so the wait ends only when
        // that rubric is bound and visible.
        awaitUntil { all(stage).any { it is StageTripleTeaserView && shown(it, "Indoor season starts next week") != null } }
        // single fails when there are no lead triples or more than one, so the count is checked
        // together with the type.
        val lead = all(stage).filterIsInstance<TripleTeaserView>().single()
        assertTrue(lead.binding is TeaserTilesBinding2)
        listOf("Champion defends her title in three sets", "Qualifier reaches the quarter-finals", "Veteran announces his last season")
            .forEach { assertTrue(it, shown(lead, it) != null) }
        val triple = all(stage).filterIsInstance<StageTripleTeaserView>().single()
        listOf("Doubles pair wins in straight sets", "Junior champion turns professional", "Indoor season starts next week")
            .forEach { assertTrue(it, shown(triple, it) != null) }
    }

    @Test
    fun aStageThatFailsToLoadShowsItsFailureText() {
        // The server does not serve stage 10000032, so the stage shows its failure string and no
        // rows.
        val stage = openStage(10000032)
        val text = app.getString(R.string.could_not_display_content)
        awaitUntil { shown(stage, text) != null }
        assertTrue(shown(stage, text) != null)
    }
}
