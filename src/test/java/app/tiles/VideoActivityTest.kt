package app.tiles

import android.content.Intent
import android.widget.TextView
import app.match.view.MediaVideoView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The legacy sport video screen as the videos tile starts it: a file name from the tile is played
 * from the video host, a full URL as it is, and the title is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VideoActivityTest {

    private fun start(filename: String): VideoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoActivity::class.java)
            .putExtra("filename", filename)
            .putExtra("title", "Derby highlights")
        return Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
    }

    @Test
    fun tileVideoPlaysFromTheVideoHost() {
        val activity = start("derby-highlights.mp4")
        val video = activity.findViewById<MediaVideoView>(activity.resources.getIdentifier("video", "id", activity.packageName))
        assertEquals("https://video.host.example/video/derby-highlights.mp4", video.videoURI.toString())
        val title = activity.findViewById<TextView>(activity.resources.getIdentifier("title", "id", activity.packageName))
        assertEquals("Derby highlights", title.text.toString())
    }

    @Test
    fun fullUrlIsPlayedAsItIs() {
        val activity = start("https://clips.news.example/derby.mp4")
        assertEquals("https://clips.news.example/derby.mp4", activity.videoUri.toString())
    }
}
