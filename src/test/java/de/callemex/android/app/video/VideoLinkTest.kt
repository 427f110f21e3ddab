/*
 * Follows a video link through the splash screen's link manager and checks the activity it starts.
 * For a plain link, the test builds the player from that intent and runs it until it plays, then
 * checks the player's source. For a link that carries a subscription, it checks that the offer
 * page opens instead.
 */
package de.callemex.android.app.video

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.bitmovin.player.api.source.SourceType
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.auth.offerpage.OfferPageActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import de.callemex.android.core.subscription.DefaultSubscription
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
 * A video link as the program follows it: the link handler opens the full-screen player, whose
 * view model loads the video from the local content server; its stream URL is resolved through
 * the token host and handed to the player, which starts playing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VideoLinkTest {

    /**
     * The companion's init runs once, when the class is loaded, so one local server is started for
     * both tests rather than one per test.
     */
    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    /**
     * Builds the splash screen only up to create, which is enough to reach its linkMgr, and runs
     * the suspending startIntent to its end. It then returns the first activity the splash screen
     * asked to start.
     */
    private fun follow(link: Link): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        runBlocking { splash.linkMgr.startIntent(link, splash, LaunchSource.LAUNCHER, null, null) }
        return shadowOf(splash).nextStartedActivity
    }

    /**
     * Polls for up to 10 s, at roughly 50 ms per round. Each round idles the main looper so posted
     * work runs, then sleeps so background loading can move on. It returns the activity even on
     * timeout, so the caller's asserts catch a condition that never held.
     */
    private fun <T : Activity> runUntil(activity: T, condition: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (!condition(activity) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return activity
    }

    @Test
    fun videoLinkPlaysTheTokenizedStreamInTheFullscreenPlayer() {
        // Content id 10000030 with link type "video" is the plain video link.
        val intent = follow(Link(10000030, LinkType("video")))
        assertEquals(BildVideoPlayerActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(BildVideoPlayerActivity::class.java, intent).setup().get()
        runUntil(activity) { it.binding.playerView.isPlaying() }

        val player = activity.binding.playerView.playerWrapper!!.player
        assertEquals("https://clips.ak.token.news.example/derby-highlights/master.m3u8?token=exp-1893456000-local", player.source?.url)
        // Beyond the URL, the player must have been given an HLS source.
        assertEquals(SourceType.Hls, player.source?.type)
        assertTrue(player.isPlaying)
    }

    @Test
    fun premiumVideoLinkOpensTheOfferPageForAGuest() {
        // The same video id, with a "plus" subscription on the link, opens the offer page for a
        // guest rather than the player.
        val intent = follow(Link(10000030, LinkType("video"), subscription = DefaultSubscription("plus", "plus")))
        assertEquals(OfferPageActivity::class.java.name, intent.component?.className)
    }
}
