package video.vast

import app.player2.VideoSession
import de.callemex.android.app.video.BildVideoPlayerActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import launch.LaunchSource
import launch.awaitUntil
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The pre- and post-roll rules of the full-screen player: the VAST rolls' pre-roll tag becomes the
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
        awaitUntil { ui.isPlaying() }
        val video = ui.video!!

        ui.vast = VastRolls(video, "https://ads.news.example/vast/pre", "https://ads.news.example/vast/post")
        awaitUntil { ui.isPlaying() }

        val schedule = ui.playerWrapper!!.player.config.advertisingConfig.schedule
        assertEquals(listOf("pre" to "https://ads.news.example/vast/pre", "post" to "https://ads.news.example/vast/post"),
            schedule.map { it.position to it.sources.single().tag })
        assertEquals(VideoSession.SessionState.VIDEO_IS_PLAYING, ui.session?.state)
    }
}
