package video.vast

import app.player2.VideoSession
import de.callemex.android.app.video.BildVideoPlayerActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import launch.LaunchSource
import launch.awaitUntil
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The pre- and post-roll rules of the full-screen player: the app's ad factory computes the video's
 * VAST tags (the player's view model, through the VAST loader); the pre-roll tag becomes the
 * player's "pre" ad, the post-roll tag its "post" ad, and a pre-roll that cannot be played gives
 * way to the video.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VastPreRollTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun preRollIsScheduledAndAFailedAdGivesWayToTheVideo() {
        val app = RuntimeEnvironment.getApplication()
        val intent = BildVideoPlayerActivity.createIntent(app, Link(10000030, LinkType("video")), LaunchSource.LAUNCHER, null)
        val ui = Robolectric.buildActivity(BildVideoPlayerActivity::class.java, intent).setup().get().binding.playerView
        awaitUntil { ui.isPlaying() && ui.playerWrapper?.player?.config?.advertisingConfig?.schedule?.isNotEmpty() == true }

        val schedule = ui.playerWrapper!!.player.config.advertisingConfig.schedule
        assertEquals(listOf("pre", "post"), schedule.map { it.position })
        val (pre, post) = schedule.map { it.sources.single().tag }
        // The inventory codes of the video's ad level (sport/football) for each roll, and the video's id.
        assertTrue(pre, pre.contains("sport.football_video-pre") && pre.contains("kw_vidContentId=10000030"))
        assertTrue(post, post.contains("sport.football_video-post") && post.contains("kw_vidContentId=10000030"))
        assertEquals(VideoSession.SessionState.VIDEO_IS_PLAYING, ui.session?.state)
    }
}
