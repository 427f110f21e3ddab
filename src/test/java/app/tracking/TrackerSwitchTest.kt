package app.tracking

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.consent2.ConsentService
import app.epaper.model.StartTarget
import app.injection.App
import app.tracking.push.PushTracker
import app.tracking2.AgofIveTracker
import app.tracking3.TealiumTracker
import com.sourcepoint.cmplibrary.data.local.DataStorageGdpr
import de.callemex.android.app.privacyImprint.ImprintActivity
import de.callemex.android.app.splash.SplashActivity
import launch.SessionTracker
import localserver.LocalContentServer
import nielsen.tracker.NielsenTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.appsflyer.AppsFlyerTracker
import java.io.File

/**
 * The central tracking of the started program: each tracker runs while its R.bool switch is on and
 * stops when it is off; AppsFlyer alone also waits on the user's consent, starts when it is given
 * and stops when it is withdrawn, each time the consent layer closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TrackerSwitchTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    private val manager get() = (RuntimeEnvironment.getApplication() as App).trackingManager as TrackingManagerImpl

    private fun states(type: Class<out SessionTracker>) = manager.trackers.filter { type.isInstance(it) }.map { it.isRunning() }

    /** The switch as read from resources when the manager was built. */
    private fun setSwitch(name: String, on: Boolean) {
        TrackingManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(manager, on)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The measurement session is one per process; each test here starts the app anew, so the
     * session of an earlier test is taken back to not started.
     */
    @Before
    fun newSession() {
        val session = de.daltalix.lib.Session.getSessionInstance(analytics.daltalix.SessionType.SZM)
        de.daltalix.lib.Session::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(session, false)
        de.daltalix.lib.Session::class.java.getDeclaredField("receivers").apply { isAccessible = true }.set(session, null)
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun eachTrackerFollowsItsSwitch() {
        // Tealium is built once the api info has come from the local server.
        for (i in 0 until 100) {
            // read while the background thread may still be adding to the list
            if (runCatching { states(TealiumTracker::class.java) }.getOrNull()?.isNotEmpty() == true) break
            Thread.sleep(50)
            idle()
        }
        val switches = mapOf(
            "useAgofIvwTracker" to AgofIveTracker::class.java,
            "useTealiumTracker" to TealiumTracker::class.java,
            "useBraze" to PushTracker::class.java,
            "useNielsen" to NielsenTracker::class.java,
        )
        switches.forEach { (switch, type) ->
            assertEquals(switch, listOf(true), states(type))
            setSwitch(switch, false)
            manager.onDismissed()
            assertEquals(switch, listOf(false), states(type))
            setSwitch(switch, true)
            manager.onDismissed()
            assertEquals(switch, listOf(true), states(type))
        }
        // Switched off, AppsFlyer is not built even with consent.
        setSwitch("useAppsFlyer", false)
        DataStorageGdpr.create(RuntimeEnvironment.getApplication()).save(true, emptySet())
        manager.onDismissed()
        assertTrue(states(AppsFlyerTracker::class.java).isEmpty())
    }

    @Test
    fun aConsentLayerClosedWhileTealiumIsBuiltBuildsNoSecondTealium() {
        // Closed before the api info has come, while the first Tealium tracker is being built.
        manager.onDismissed()
        for (i in 0 until 100) {
            if (runCatching { states(TealiumTracker::class.java) }.getOrNull()?.isNotEmpty() == true) break
            Thread.sleep(50)
            idle()
        }
        Thread.sleep(500)
        idle()
        assertEquals(listOf(true), states(TealiumTracker::class.java))
    }

    @Test
    fun appsFlyerStartsWithConsentAndStopsWhenItIsWithdrawn() {
        assertTrue(states(AppsFlyerTracker::class.java).isEmpty())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val consent: ConsentService = splash.consentManager

        var layer: View? = null
        val listener = object : ConsentService.ConsentVendorListener {
            override fun onDismissed() {}
            override fun onConsentError(message: String) {}
            override fun onConsentUIFinished(view: Any?) {}
            override fun onConsentUIReady(view: Any?) {
                layer = view as? View
            }
        }

        // The privacy manager layer, as the privacy screen opens it: all accepted.
        consent.showConsentDialog(splash, listener)
        buttons(layer!!).first { it.text == "ACCEPT_ALL" }.performClick()
        idle()
        assertEquals(listOf(true), states(AppsFlyerTracker::class.java))

        // Opened again and left with "save and exit": no vendor is granted any more.
        consent.showConsentDialog(splash, listener)
        buttons(layer!!).first { it.text == "SAVE_AND_EXIT" }.performClick()
        idle()
        assertFalse(consent.areVendorsAllowed(AppsFlyerTracker.vendors))
        assertEquals(listOf(false), states(AppsFlyerTracker::class.java))
    }

    @Test
    fun aScreenThatComesToTheFrontIsReportedStartedAndStoppedWhenItGoes() {
        val calls = mutableListOf<String>()
        manager.addTracker(object : SessionTracker {
            override fun isRunning() = true
            override fun setListener(listener: StartTarget) {}
            override fun release() {}
            override fun onAppForeground() {}
            override fun onAppBackground() {}
            override fun setParams(params: Map<String, String>) {}
            override fun onActivityStart(activity: Activity) { calls.add("start") }
            override fun onActivityStop(activity: Activity) { calls.add("stop") }
        })

        val screen = Robolectric.buildActivity(ImprintActivity::class.java).setup()
        assertEquals(listOf("start"), calls)
        screen.pause()
        assertEquals(listOf("start", "stop"), calls)
    }
}
