package de.callemex.android.app.widget.daltaTix

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ArticleTeaserBinding
import java.io.File
import launch.all
import launch.awaitUntil
import launch.openContent
import localserver.LocalContentServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A stage whose rubric has the live-score layout, opened by its stage link: the box loads its feed
 * from the local server and shows the football competition with its live, upcoming and finished
 * matches; the feed's handball competition is left out, as the box keeps football only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LiveScoreBoxTest {

    init {
        System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    @Test
    fun theLiveScoreBoxShowsTheFootballMatchesOfItsFeed() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openContent(10000120, "stage")
        fun box() = all(screen.window.decorView).filterIsInstance<DaltaTixView>().firstOrNull()
        fun texts() = box()?.let { all(it) }.orEmpty().filterIsInstance<TextView>().map { it.text.toString() }
        awaitUntil { "First League" in texts() }
        assertTrue(texts().toString(), "First League" in texts())
        // live (2:1), upcoming (kick-off 20:30, its own row binding) and finished (3:0)
        assertTrue(texts().toString(), "2:1" in texts() && "20:30" in texts() && "3:0" in texts())
        assertTrue(all(box()!!).any { DataBindingUtil.getBinding<ViewDataBinding>(it) is ArticleTeaserBinding })
        assertFalse(texts().toString(), "Handball League" in texts())
    }
}
