/*
 * Starts the splash screen against a local content server, waits for a Tealium tracker to be
 * added, then accepts all on the consent dialog. The Tealium SDK must record that click. A
 * dispatched LoginEvent must then reach the AppsFlyer SDK as af_login. Each step needs the
 * previous one, since the click gives the consent that lets AppsFlyer run.
 */
package app.tracking3

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.injection.App
import app.tracking.events.LoginEvent
import com.appsflyer.AppsFlyerLib
import com.tealium.library.Tealium
import de.callemex.android.app.splash.SplashActivity
import launch.awaitUntil
import localserver.LocalContentServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The trackers beside the central one receive the program's events through their SDKs (stand-ins
 * here): Tealium hears the user's click on the consent layer, and AppsFlyer, started once consent
 * is given, hears the login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OtherTrackersTest {

    companion object {
        init {
            // The companion's init runs once per class load, so one server serves every test in
            // the class.
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    /**
     * Evaluates the condition again after waiting, so the assertion gets a boolean even if
     * awaitUntil gives up.
     */
    private fun waitFor(condition: () -> Boolean): Boolean {
        awaitUntil(condition)
        return condition()
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun consentClickAndLoginReachTheTrackersSdks() {
        val app = RuntimeEnvironment.getApplication() as App
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The tracking manager adds the Tealium tracker asynchronously, hence the wait.
        assertTrue(waitFor { app.trackingManager.trackers.any { it is TealiumTracker } })

        // The consent layer is the most recent dialog shown; its "ACCEPT_ALL" button gives full
        // consent.
        buttons(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text == "ACCEPT_ALL" }.performClick()
        assertTrue(waitFor {
            Tealium.getInstance("tealium_instance").trackedCalls.any {
                it["event_name"] == "cmp_interactions" && it["event_label"] == "cm_accept_all"
            }
        })

        app.trackingManager.dispatchEvent(LoginEvent())
        // Checked at once, without waiting, so the login event must reach the SDK synchronously on
        // dispatch.
        assertTrue(AppsFlyerLib.getInstance().loggedEvents.any { it.key == "af_login" })
    }
}
