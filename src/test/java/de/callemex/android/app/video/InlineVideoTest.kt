/*
 * Tests the inline video player inside an article's list under Robolectric, against the local
 * content server. openVideoBlock follows an article link through the link manager of a splash that
 * is only created, builds ContentActivity from the queued intent, and waits until the list has
 * rows. It then keeps scrolling to the last row until an InlineVideoPlayerUI there has a session.
 * The tests tap the player's cover: the article's video must play from the stream resolved through
 * the token host, a live ticker's message video must also play, and with no network the player
 * must load no source at all.
 */
package de.callemex.android.app.video

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import de.callemex.MeinKlub.R
import de.callemex.android.app.ContentActivity
import de.callemex.android.app.article.view.ArticleRecyclerView
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import kotlinx.coroutines.runBlocking
import launch.LaunchSource
import launch.awaitUntil
import launch.idleFor
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The video block of an article: the article link opens the article, whose list shows the video
 * with the inline player; a tap on its cover plays the video's stream, resolved through the token host.
 * Offline, the tap reports the network error and starts nothing. A live ticker's video message
 * plays in its inline player the same way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class InlineVideoTest {

    /**
     * Runs once, when the class loads, before any activity reads the content.server property.
     */
    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    /**
     * Depth-first, in child order: returns the view itself when it matches, otherwise the first
     * match among its children; type.cast keeps the result typed as T.
     */
    private fun <T> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        }
        return null
    }

    /**
     * Article 10000036 is the default; the live-ticker test passes 10000037.
     */
    private fun openVideoBlock(article: Int = 10000036): InlineVideoPlayerUI {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        runBlocking { splash.linkMgr.startIntent(Link(article, LinkType("article")), splash, LaunchSource.LAUNCHER, null, null) }
        val intent = shadowOf(splash).nextStartedActivity
        val activity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()

        // The video block is the article's last; the list is scrolled to it.
        var list: ArticleRecyclerView? = null
        // The assignment inside the lambda keeps the list for later; the wait ends once the
        // adapter has more than one row, so the article's blocks are in place.
        awaitUntil { list = find(activity.window.decorView, ArticleRecyclerView::class.java); (list?.adapter?.itemCount ?: 0) > 1 }
        var ui: InlineVideoPlayerUI? = null
        awaitUntil {
            // The list is scrolled again on each pass, because it only lays out rows that are in
            // view, so the player's view can exist only once the last row is on screen.
            list!!.scrollToPosition(list!!.adapter!!.itemCount - 1)
            ui = find(list!!, InlineVideoPlayerUI::class.java)
            // A player view alone is not enough; the wait lasts until its session is set, which
            // the tests need before they tap the cover.
            ui?.session != null
        }
        return ui!!
    }

    @Test
    fun articleVideoBlockPlaysTheStreamInTheInlinePlayer() {
        val player = openVideoBlock()
        assertEquals("All goals of the derby", player.videoViewModel?.title)
        assertEquals(player.context.getString(R.string.video_play), player.coverView.contentDescription)

        // The cover's tap is what starts playback; the wait ends once the player reports that it
        // is playing.
        player.coverView.performClick()
        awaitUntil { player.isPlaying() }
        // The source URL is the stream as the token host returned it, not the URL from the
        // article's data.
        assertEquals("https://clips.ak.token.news.example/derby-highlights/master.m3u8?token=exp-1893456000-local",
            player.playerWrapper?.player?.source?.url)
        assertTrue(player.isPlaying())
    }

    @Test
    fun liveTickerVideoMessagePlaysInTheInlinePlayer() {
        val player = openVideoBlock(10000037)
        assertEquals("All goals of the derby", player.videoViewModel?.title)
        player.coverView.performClick()
        awaitUntil { player.isPlaying() }
        assertTrue(player.isPlaying())
    }

    @Test
    fun offlineTapOnTheCoverStartsNothing() {
        val player = openVideoBlock()
        val app = RuntimeEnvironment.getApplication()
        // Clearing the active network info makes the app see no network at all.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

        player.coverView.performClick()
        // After a second of idling, no source has been set, so the tap loaded nothing, not even a
        // stream it could not play.
        idleFor(1000)
        assertFalse(player.isPlaying())
        assertNull(player.playerWrapper?.player?.source)
    }
}
