package de.callemex.android.app.video

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.StageTeaserVideoBinding2
import app.databinding.TickerVideoBinding
import bottombar.BottomBarTab
import de.callemex.android.data.remote.VideoTeaserEntity
import launch.all
import launch.awaitUntil
import launch.mainScreenFromLauncher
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
import java.io.File

/**
 * Video teasers as a new user reaches them (launcher, consent layer, main screen): the video tab's
 * stage lists the server's videos, the first as the big video teaser, and a tap on it opens the
 * full-screen player, which plays that video; a video row of the sport ticker opens the player too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StageVideoTeaserTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    /** Launcher, consent layer, main screen; then a tap on the first shown row bound by [row] opens the player. */
    private fun tapInTab(tab: BottomBarTab, row: (ViewDataBinding?) -> Boolean): Intent? {
        val app = RuntimeEnvironment.getApplication()
        val main = mainScreenFromLauncher()
        awaitUntil { main.binding.bottomNav.menu.size() == BottomBarTab.values().size }

        main.binding.bottomNav.selectedItemId = tab.id
        val teaser = { all(main.window.decorView).firstOrNull { it.isShown && row(DataBindingUtil.getBinding(it)) } }
        awaitUntil { teaser() != null }
        while (shadowOf(app).nextStartedActivity != null) { }
        teaser()!!.performClick()

        var player: Intent? = null
        awaitUntil { shadowOf(app).nextStartedActivity?.also { player = it } != null }
        return player
    }

    @Test
    fun videoTeaserOpensThePlayer() {
        val player = tapInTab(BottomBarTab.VIDEO) { it is StageTeaserVideoBinding2 }
        assertEquals(BildVideoPlayerActivity::class.java.name, player?.component?.className)
        val screen = Robolectric.buildActivity(BildVideoPlayerActivity::class.java, player).setup().get()
        awaitUntil { screen.binding.playerView.isPlaying() }
        assertEquals("https://clips.ak.token.news.example/derby-highlights/master.m3u8?token=exp-1893456000-local", screen.binding.playerView.playerWrapper!!.player.source?.url)
        assertTrue(screen.binding.playerView.isPlaying())
    }

    @Test
    fun tickerVideoRowOpensThePlayer() {
        val player = tapInTab(BottomBarTab.SPORT_TICKER) { it is TickerVideoBinding }
        assertEquals(BildVideoPlayerActivity::class.java.name, player?.component?.className)
    }

    @Test
    fun aLiveVideoWithTheLiveDurationMarkerShowsNoDuration() {
        val video = VideoTeaserEntity(duration = "0:-1")
        assertTrue(video.isLive())
        assertEquals("", video.getFormattedDuration())
    }
}
