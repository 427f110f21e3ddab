/*
 * Starts the splash screen for a user with no stored consent and runs the main looper by hand
 * after each step, so posted work such as showing the dialog finishes before the checks. Stored
 * consent is read through the consent library's own storage. The dialog's buttons are found by
 * walking its window's view tree. Each check compares dialog, tracker and started-activity state
 * before and after the accept click.
 */
package consent.sourcepoint

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.injection.App
import com.sourcepoint.cmplibrary.data.local.DataStorageGdpr
import de.callemex.android.app.MainActivity
import de.callemex.android.app.splash.SplashActivity
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tracking.appsflyer.AppsFlyerTracker
import java.io.File

/**
 * A new user starts the app: the splash screen shows the consent layer and holds the way on; the
 * user accepts all, the choice is kept, the trackers are set up again (AppsFlyer, which waits on
 * consent, now runs) and the app goes on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConsentDialogTest {

    companion object {
        /**
         * Runs once when the class is first used, so every test in the class shares one started
         * server and its address.
         */
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    /**
     * Collects every Button below the view depth-first, in child order; any other leaf yields
     * nothing, so first on the result throws when no button has the text.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun newUserAcceptsAllAndTheAppGoesOnWithTrackersSetUpAgain() {
        val app = RuntimeEnvironment.getApplication() as App
        val consent = DataStorageGdpr.create(app)
        // The test needs a new user: any stored choice would fail here.
        assertNull(consent.gdprConsent)

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        // Before the click no AppsFlyer tracker is registered at all, and peek leaves the
        // started-activity queue as it is for the read at the end.
        assertFalse(app.trackingManager.trackers.any { it is AppsFlyerTracker })
        assertNull(shadowOf(app).peekNextStartedActivity())

        buttons(dialog.window!!.decorView).first { it.text == "ACCEPT_ALL" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isShowing)
        assertTrue(consent.gdprConsent!!.consent.acceptAll)
        assertTrue(app.trackingManager.trackers.any { it is AppsFlyerTracker && it.isRunning() })
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
