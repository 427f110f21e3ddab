package de.callemex.android.app.widget.daltaTix

import android.os.Looper
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.daltatix.DaltaTixData
import app.daltatix.DaltaTixUpdater
import app.daltatix.DaltaTixViewModel
import app.databinding.ArticleTeaserBinding
import app.splash.SplashActivity2
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.data.remote.DaltaTixEntity
import io.reactivex.Single
import java.io.File
import java.lang.reflect.Proxy
import launch.all
import launch.awaitUntil
import launch.openContent
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.ContentRepository

/**
 * A stage whose rubric has the live-score layout, opened by its stage link: the box loads its feed
 * from the local server and shows the football competition with its live, upcoming and finished
 * matches; the feed's handball competition is left out, as the box keeps football only. A box given
 * its model asks for the feed from the main thread, where the feed's answers also arrive.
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

    @Test
    fun theBoxAsksForItsFeedFromTheMainThread() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get() as SplashActivity2
        var askedOn: Thread? = null
        val content = Proxy.newProxyInstance(ContentRepository::class.java.classLoader, arrayOf(ContentRepository::class.java)) { _, method, _ ->
            if (method.name != "daltaTix") throw UnsupportedOperationException(method.name)
            askedOn = Thread.currentThread()
            Single.never<DaltaTixData>()
        } as ContentRepository
        val viewModel = DaltaTixViewModel(DaltaTixUpdater(content), splash.apiInfoRepository)

        viewModel.setModel(DaltaTixEntity(1, "Live", 0, "https://livescore.example/feed.json"))
        awaitUntil { askedOn != null }

        assertEquals(Looper.getMainLooper().thread, askedOn)
    }
}
