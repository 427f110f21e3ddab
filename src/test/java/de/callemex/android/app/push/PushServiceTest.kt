/*
 * Each test builds PushService through Robolectric's service controller and calls `create`. It
 * then calls the service's callbacks directly and reads the outcome from the shadow
 * NotificationManager or from the repository's token-registered flag. `message` builds a
 * RemoteMessage that carries only a data map.
 */
package de.callemex.android.app.push

import android.app.NotificationManager
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import de.callemex.android.app.splash.SplashActivity
import launch.LaunchSource
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The push service as Firebase starts it in the running program: created from the manifest's
 * entry, injected through the app's service component, then handed a message or a new token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushServiceTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    /**
     * The sender string only fills the builder's required recipient. With no pairs the data map is
     * empty.
     */
    private fun message(vararg data: Pair<String, String>): RemoteMessage =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

    private fun posted() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aReceivedPushIsShownAndOpensTheSplashScreenWithStartSourcePush() {
        val service = Robolectric.buildService(PushService::class.java).create().get()

        service.onMessageReceived(
            message("id" to "1a2b3c4d9", "type" to "article", "title" to "Late winner", "message" to "Football",
                "url" to "https://www.news.example/sport/late-winner.html")
        )

        val notification = posted().single()
        // The notification's title comes from the "message" field, "Football", not from "title",
        // "Late winner".
        assertEquals("Football", shadowOf(notification).contentTitle)
        // `savedIntent` is the intent that the notification's PendingIntent wraps.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        // The extra holds the enum's name, "PUSH".
        assertEquals(LaunchSource.PUSH.name, opens.getStringExtra("start_source_key"))
    }

    @Test
    fun aBrazePushIsLeftToBrazeAndAnEmptyOneShowsNothing() {
        val service = Robolectric.buildService(PushService::class.java).create().get()
        // An earlier test's e-paper download can post its notification late, into this test's
        // notification manager: start from none.
        RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java).cancelAll()

        service.onMessageReceived(message("_ab" to "true", "title" to "Campaign", "message" to "Offer"))
        // A message with an empty data map.
        service.onMessageReceived(message())

        assertTrue(posted().isEmpty())
    }

    @Test
    fun aNewTokenIsRegisteredWithThePushServerAndABlankOneIsNot() {
        val service = Robolectric.buildService(PushService::class.java).create().get()

        service.onNewToken(" ")
        // A blank token leaves the flag false. `blockingFirst` blocks until the observable's first
        // value arrives.
        assertFalse(service.repository.observeTokenRegistered().blockingFirst())

        service.onNewToken("device-token-1")
        // The upload runs on the io scheduler; the flag is set when the server accepts it.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, running main-looper tasks and sleeping 10 ms each round. If
        // the deadline passes, the assertion below fails.
        while (!service.repository.observeTokenRegistered().blockingFirst() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(service.repository.observeTokenRegistered().blockingFirst())
    }
}
