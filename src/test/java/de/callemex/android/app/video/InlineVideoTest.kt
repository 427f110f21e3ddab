package de.callemex.android.app.video

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import kotlinx.coroutines.runBlocking
import launch.LaunchSource
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The video block of an article: the article link opens the article, whose list shows the video
 * with the inline player; the player gets the video's stream, resolved through the token host.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class InlineVideoTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    private fun <T> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        }
        return null
    }

    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun articleVideoBlockLoadsTheStreamIntoTheInlinePlayer() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        runBlocking { splash.linkMgr.startIntent(Link(10000036, LinkType("article")), splash, LaunchSource.LAUNCHER, null, null) }
        val intent = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()

        var ui: InlineVideoPlayerUI? = null
        runUntil { ui = find(activity.window.decorView, InlineVideoPlayerUI::class.java); ui?.session != null }
        val player = ui!!
        assertEquals("All goals of the derby", player.videoViewModel?.headline)

        player.coverView.performClick()
        runUntil { player.isPlaying() }
        assertEquals("https://clips.ak.token.news.example/derby-highlights/master.m3u8?token=exp-1893456000-local",
            player.playerWrapper?.player?.source?.url)
        assertTrue(player.isPlaying())
    }
}
