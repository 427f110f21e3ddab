package de.callemex.android.app.widget.daltaTix

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.databinding.ArticleTeaserBinding
import de.callemex.android.app.ContentActivity
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import java.io.File
import kotlinx.coroutines.launch
import launch.LaunchSource
import launch.all
import launch.awaitUntil
import launch.idleFor
import localserver.LocalContentServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        idleFor(500)
        while (shadowOf(app).nextStartedActivity != null) { }
        splash.lifecycleScope.launch { splash.linkMgr.openLink(Link(10000120, LinkType("stage")), splash, LaunchSource.LAUNCHER) }
        idleFor(1000)
        val screen = Robolectric.buildActivity(ContentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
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
