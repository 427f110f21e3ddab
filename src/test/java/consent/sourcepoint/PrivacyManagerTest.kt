/*
 * Seeds a saved choice without accept-all and enters through the splash screen with a privacy
 * link. Robolectric only records the intents the splash starts, so each test takes that intent
 * from the queue and builds the privacy activity from it by hand. The first test follows the
 * privacy manager from the screen's button to accept-all and checks stored consent, trackers and
 * the screen's container. The second recreates the activity while the manager is open, then checks
 * that accepting and a pause/resume cycle leave the same dialog as the latest one. awaitUntil
 * polls for the steps that finish later.
 */
package consent.sourcepoint

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.injection.App
import com.sourcepoint.cmplibrary.data.local.DataStorageGdpr
import de.callemex.android.app.privacyImprint.PrivacyActivity
import de.callemex.android.app.splash.SplashActivity
import java.io.File
import launch.awaitUntil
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
import org.robolectric.shadows.ShadowDialog
import tracking.appsflyer.AppsFlyerTracker

/**
 * A user who once saved the consent layer without accepting all changes the choice: the privacy
 * link opens the privacy screen, its "Privacy settings" button opens the privacy manager over the
 * screen, the user accepts all there; the choice is kept, the trackers are set up again
 * (AppsFlyer, which waits on consent, now runs) and the screen shows its content again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PrivacyManagerTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun privacySettingsEntryOpensThePrivacyManagerAndTheChangedConsentSetsTrackersUpAgain() {
        val app = RuntimeEnvironment.getApplication() as App
        // Stores a choice before the splash starts, so the flow runs for a user who already saved
        // one.
        val consent = DataStorageGdpr.create(app).apply { save(false, emptySet()) }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://m.sport.news.example/app/privacy?targetType=privacy"))
            .setClass(app, SplashActivity::class.java)
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        var next: Intent? = null
        // nextStartedActivity takes the intent off the queue, so it is kept in next as soon as one
        // appears.
        awaitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        val screen = Robolectric.buildActivity(PrivacyActivity::class.java, next).setup().get()
        // Only a running AppsFlyer tracker counts; one that is registered but not running still
        // passes this check.
        assertFalse(app.trackingManager.trackers.any { it is AppsFlyerTracker && it.isRunning() })

        // isShown skips hidden buttons that carry the same text.
        buttons(screen.window.decorView).first { it.isShown && it.text == "Privacy settings" }.performClick()
        val manager = ShadowDialog.getLatestDialog()
        assertTrue(manager.isShowing)
        // While the manager is open the screen shows its progress bar.
        assertEquals(View.VISIBLE, screen.binding.progressBar.visibility)
        buttons(manager.window!!.decorView).first { it.text == "ACCEPT_ALL" }.performClick()
        // The container turning visible marks the end of the flow, so the checks below run only
        // after it.
        awaitUntil { screen.binding.frameContainer.visibility == View.VISIBLE }

        assertFalse(manager.isShowing)
        assertTrue(consent.gdprConsent!!.consent.acceptAll)
        assertTrue(app.trackingManager.trackers.any { it is AppsFlyerTracker && it.isRunning() })
        assertEquals(View.VISIBLE, screen.binding.frameContainer.visibility)
    }

    @Test
    fun privacyManagerRestoredAfterRotationOpensOnlyOnce() {
        val app = RuntimeEnvironment.getApplication() as App
        DataStorageGdpr.create(app).apply { save(false, emptySet()) }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://m.sport.news.example/app/privacy?targetType=privacy"))
            .setClass(app, SplashActivity::class.java)
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        var next: Intent? = null
        awaitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        // The controller is kept for the later recreate and pause/resume calls.
        val controller = Robolectric.buildActivity(PrivacyActivity::class.java, next).setup()
        buttons(controller.get().window.decorView).first { it.isShown && it.text == "Privacy settings" }.performClick()

        // recreate rebuilds the activity; screen is the new instance, and the manager opened
        // before it must still be showing.
        val screen = controller.recreate().get()
        val manager = ShadowDialog.getLatestDialog()
        assertTrue(manager.isShowing)
        buttons(manager.window!!.decorView).first { it.text == "ACCEPT_ALL" }.performClick()
        awaitUntil { screen.binding.frameContainer.visibility == View.VISIBLE }
        // A pause and resume after accepting must not open the manager a second time.
        controller.pause().resume()

        assertEquals(View.VISIBLE, screen.binding.frameContainer.visibility)
        // Same instance: no new dialog was shown after the resume.
        assertEquals(manager, ShadowDialog.getLatestDialog())
    }

    /**
     * Same depth-first button search as in ConsentDialogTest.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
