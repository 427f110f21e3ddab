package de.callemex.android.video.youtube

import android.content.Intent
import de.callemex.android.video.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * YouTube full screen on a device without the YouTube player service: a video is opened on the
 * web instead, and the player screen, started with a video id, tells the user it cannot play.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class YouTubeFullscreenTest {

    @Test
    fun withoutThePlayerServiceTheVideoOpensOnTheWeb() {
        val intent = YouTubeFullscreenActivity.createIntent(RuntimeEnvironment.getApplication(), "dQw4w9WgXcQ")
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", intent.dataString)
    }

    @Test
    fun playerScreenReportsThatItCannotPlay() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, YouTubeFullscreenActivity::class.java).putExtra("_extraVideoId", "dQw4w9WgXcQ")
        Robolectric.buildActivity(YouTubeFullscreenActivity::class.java, intent).setup()
        assertEquals(app.getString(R.string.youtube_error_player), ShadowToast.getTextOfLatestToast())
    }
}
