package de.callemex.android.app.video

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.player.ExpiredLiveStreamDialog
import com.google.android.material.button.MaterialButton
import de.callemex.MeinKlub.R
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import kotlinx.coroutines.runBlocking
import launch.LaunchSource
import launch.all
import launch.awaitUntil
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * A live stream that can no longer be played: the full-screen player's source fails, and for a
 * live video the player shows the expired-live-stream dialog, whose close button ends the player.
 * An on-demand video whose stream URL the player cannot read shows the player's error view instead,
 * with its message and the screen's close button, which ends the player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExpiredLiveStreamTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    /** Follows a video link through the app's link handler, as a tapped video teaser does. */
    private fun open(id: Int): BildVideoPlayerActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        runBlocking { splash.linkMgr.startIntent(Link(id, LinkType("video")), splash, LaunchSource.LAUNCHER, null, null) }
        val intent = shadowOf(splash).nextStartedActivity
        return Robolectric.buildActivity(BildVideoPlayerActivity::class.java, intent).setup().get()
    }

    private fun BildVideoPlayerActivity.expiredDialog() =
        supportFragmentManager.findFragmentByTag(ExpiredLiveStreamDialog::class.java.simpleName) as ExpiredLiveStreamDialog?

    @Test
    fun liveStreamWithoutStreamShowsTheExpiredDialogAndCloseEndsThePlayer() {
        val activity = open(10000031)
        awaitUntil { activity.expiredDialog()?.view != null }

        val dialog = activity.expiredDialog()!!
        val close = dialog.requireView().findViewById<MaterialButton>(R.id.negativeButton)
        // the dialog reads its title above its message
        assertEquals(listOf(activity.getString(R.string.live_stream_expired_title), activity.getString(R.string.live_stream_expired_message)),
            all(dialog.requireView()).filter { it is TextView && it !is MaterialButton && it.isShown }.map { (it as TextView).text.toString() })
        assertEquals(activity.getString(R.string.to_bild_live),
            dialog.requireView().findViewById<MaterialButton>(R.id.positiveButton).text.toString())
        assertEquals(activity.getString(R.string.close), close.text.toString())

        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unreadableOnDemandStreamShowsTheErrorViewAndNoDialog() {
        val activity = open(10000034)
        val ui = activity.binding.playerView
        awaitUntil { ui.isErrorVisible }

        assertTrue(ui.isErrorVisible)
        assertEquals(View.VISIBLE, ui.errorView.visibility)
        assertNull(activity.expiredDialog())
        awaitUntil { activity.binding.closeButton.isShown }
        assertTrue(activity.binding.closeButton.isShown)
        assertTrue(ui.errorView.findViewById<View>(R.id.playerErrorMessage).let { it.isShown && it.height > 0 })
        assertEquals(activity.getString(R.string.close), activity.binding.closeButton.contentDescription)
        activity.binding.closeButton.performClick()
        assertTrue(activity.isFinishing)
    }
}
