/*
 * Checks the full-screen player's rules under Robolectric against the local content server. play
 * builds BildVideoPlayerActivity directly from createIntent, without the link manager, and polls
 * for up to ten seconds until the player has a source. From that source the tests read the URL,
 * its type and its start options. Two tests also call the UI's error listeners directly and check
 * the licence flag and the error view's visibility.
 */
package de.callemex.android.app.video

import android.os.Looper
import android.view.View
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.source.TimelineReferencePoint
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import launch.LaunchSource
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
 * The full-screen player's rules: the stream it picks from a video's URLs, where a live stream
 * starts, and which player errors reach the viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PlayerRulesTest {

    /**
     * Runs once, when the class loads, so the server's address is set before the first player
     * reads its content.
     */
    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    /**
     * The UI is returned even if no source arrives in time; the callers' !! then fail on the
     * missing source.
     */
    private fun play(id: Int): FullscreenVideoPlayerUI {
        val intent = BildVideoPlayerActivity.createIntent(RuntimeEnvironment.getApplication(), Link(id, LinkType("video")), LaunchSource.LAUNCHER, null)
        val ui = Robolectric.buildActivity(BildVideoPlayerActivity::class.java, intent).setup().get().binding.playerView
        val end = System.currentTimeMillis() + 10_000
        while (ui.playerWrapper?.player?.source == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return ui
    }

    @Test
    fun videoWithoutHlsPlaysItsMp4AsGivenWithoutAStartOffset() {
        // Video 10000033 has no HLS URL, so its MP4 is used unchanged as a progressive source,
        // starting from the default position.
        val source = play(10000033).playerWrapper!!.player.source!!
        assertEquals("https://media.news.example/cup-draw/video.mp4", source.url)
        assertEquals(SourceType.Progressive, source.type)
        assertNull(source.options.startOffset)
    }

    @Test
    fun autoplayedLiveStreamStartsJustAfterTheTimelineStart() {
        // Video 10000035 is an autoplayed live stream: an HLS source starting 0.1 s after the
        // timeline's start.
        val source = play(10000035).playerWrapper!!.player.source!!
        assertEquals(SourceType.Hls, source.type)
        // A delta of 0.0 means the offset must be exactly 0.1.
        assertEquals(0.1, source.options.startOffset!!, 0.0)
        assertEquals(TimelineReferencePoint.Start, source.options.startOffsetTimelineReference)
    }

    @Test
    fun licenceFailureIsOnlyFlaggedWhileOtherPlayerErrorsShowTheErrorView() {
        val ui = play(10000033)
        // The licence error is passed straight to the listener; it only sets hasLicenseError and
        // leaves the error view hidden.
        ui.onErrorListener(PlayerEvent.Error(PlayerErrorCode.LicenseAuthenticationFailed, "licence refused"))
        assertTrue(ui.hasLicenseError)
        assertFalse(ui.isErrorVisible)

        // On the same UI, a general source error still shows the error view, so an earlier licence
        // flag does not hold it back.
        ui.sourceErrorListener(com.bitmovin.player.api.event.SourceEvent.Error(
            com.bitmovin.player.api.deficiency.SourceErrorCode.General, "stream gone"))
        assertTrue(ui.isErrorVisible)
    }

    @Test
    fun theErrorViewIsHiddenAgainWhenPlaybackResumes() {
        val ui = play(10000033)
        // A source error shows the error view first, so that the resume below has something to
        // hide.
        ui.sourceErrorListener(com.bitmovin.player.api.event.SourceEvent.Error(
            com.bitmovin.player.api.deficiency.SourceErrorCode.General, "stream gone"))
        assertEquals(View.VISIBLE, ui.errorView.visibility)

        // With the pause first, play is a real resume; the checks follow at once, without idling
        // the looper, so the view is hidden during play itself.
        ui.playerWrapper!!.player.pause()
        ui.playerWrapper!!.player.play()
        assertFalse(ui.isErrorVisible)
        assertEquals(View.GONE, ui.errorView.visibility)
    }
}
