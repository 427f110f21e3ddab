package de.callemex.android.app.video

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.StageTeaserVideoBinding2
import bottombar.BottomBarTab
import de.callemex.android.app.MainActivity
import de.callemex.android.app.splash.SplashActivity
import launch.awaitUntil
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The video tab as a new user reaches it (launcher, consent layer, main screen): its stage lists
 * the server's videos, the first as the big video teaser; a tap on it opens the full-screen
 * player, which plays that video.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StageVideoTeaserTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun videoTeaserOpensThePlayer() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(ComponentName(app, SplashActivity::class.java))
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        all(ShadowDialog.getLatestDialog().window!!.decorView).first { it is Button && it.text == "ACCEPT_ALL" }.performClick()
        var next: Intent? = null
        awaitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        awaitUntil { main.binding.bottomNav.menu.size() == BottomBarTab.values().size }

        main.binding.bottomNav.selectedItemId = BottomBarTab.VIDEO.id
        val teaser = { all(main.window.decorView).firstOrNull { it.isShown && DataBindingUtil.getBinding<ViewDataBinding>(it) is StageTeaserVideoBinding2 } }
        awaitUntil { teaser() != null }
        while (shadowOf(app).nextStartedActivity != null) { }
        teaser()!!.performClick()

        var player: Intent? = null
        awaitUntil { shadowOf(app).nextStartedActivity?.also { player = it } != null }
        assertEquals(BildVideoPlayerActivity::class.java.name, player?.component?.className)
        val screen = Robolectric.buildActivity(BildVideoPlayerActivity::class.java, player).setup().get()
        awaitUntil { screen.binding.playerView.isPlaying() }
        assertEquals("https://clips.ak.token.news.example/derby-highlights/master.m3u8?token=exp-1893456000-local", screen.binding.playerView.playerWrapper!!.player.source?.url)
        assertTrue(screen.binding.playerView.isPlaying())
    }

    private fun all(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else listOf(view)
}
