/*
 * Runs the slot-machine screen under Robolectric against the local content server. The first test
 * follows a slotmachine link from a splash activity, picks the SlotMachineActivity intent out of
 * the queue of started activities and builds it. It then polls for up to twenty seconds until the
 * prompt button is visible with text, and checks that the button's tap starts the offer page with
 * a link under the slot-machine URL. The second test drives the web view's client by hand to show
 * that an error from one load is cleared by the next load that succeeds.
 */
package de.callemex.android.app.slotmachine

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import app.di3.LinkTypes
import app.inject.AppModule
import de.callemex.MeinKlub.R
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.auth.offerpage.OfferPageActivity
import de.callemex.android.core.link.Link
import java.io.File
import kotlinx.coroutines.runBlocking
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The slot machine as the program opens it: a "slotmachine" link through the app's link handler
 * starts the screen; for a new user (session from the local sign-in server: not logged in, no
 * subscription) it shows its prompt instead of the game page, and the prompt's button opens the
 * offer page with the slot machine's URL.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SlotMachineActivityTest {

    /**
     * The companion's init runs once, when the class loads and before any test, so the
     * content.server property already names the local server when the activities first read it.
     */
    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun newUserSeesThePromptThatLeadsToTheOfferPage() {
        // Only the splash's link manager and its context are used; the splash itself is not driven
        // any further.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The link carries only its type, and the link manager resolves the slot machine from that
        // type alone.
        runBlocking { splash.linkMgr.openLink(Link(linkType = LinkTypes.slotMachine), splash) }
        // The link manager only queues the intent, so the test builds the activity from the queued
        // intent itself; started skips any intents queued before it.
        val activity = Robolectric.buildActivity(SlotMachineActivity::class.java, started(SlotMachineActivity::class.java.name)).setup().get()

        val button = activity.findViewById<com.google.android.material.button.MaterialButton>(R.id.green_btn)
        // The prompt depends on the session from the server, so the loop idles the main looper to
        // run posted UI work and sleeps 50 ms between passes; after 20 s the assertion fails with
        // "prompt not shown".
        val deadline = System.currentTimeMillis() + 20_000
        while (button.visibility != View.VISIBLE || button.text.isNullOrEmpty()) {
            assertTrue("prompt not shown", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // The button's text shows that it is the prompt, and the hidden web view shows that the
        // game page was not loaded.
        assertEquals(activity.getString(R.string.get_bild_plus_now), button.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.web_view).visibility)
        button.performClick()
        val offer = started(OfferPageActivity::class.java.name)
        // The offer page gets the source link as the "_source_link" extra; only its prefix is
        // checked, so anything appended after the slot-machine URL is allowed.
        val link = offer.getParcelableExtra<Link>("_source_link")
        assertNotNull(link)
        assertTrue(link!!.url.startsWith(AppModule.SLOT_MACHINE_URL))
    }

    @Test
    fun aPageThatLoadsAfterAFailedOneIsShown() {
        // Built without an intent, because this test never loads a page; it calls the client's
        // callbacks in the order of a real load: started, then error, then finished.
        val activity = Robolectric.buildActivity(SlotMachineActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        val client = shadowOf(webView).webViewClient
        val url = AppModule.SLOT_MACHINE_URL

        client.onPageStarted(webView, url, null)
        client.onReceivedError(webView, null, null)
        client.onPageFinished(webView, url)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.error_view).visibility)

        // The second load has no error between its start and its finish, so the error view must be
        // hidden and the web view shown again.
        client.onPageStarted(webView, url, null)
        client.onPageFinished(webView, url)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.error_view).visibility)
        assertEquals(View.VISIBLE, webView.visibility)
    }

    /**
     * Each nextStartedActivity call removes one intent from the queue, so intents for other
     * classes are dropped along the way. If the queue holds A then B and B is wanted, A is lost
     * and B is returned; an empty queue throws an AssertionError that names the class.
     */
    private fun started(name: String): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val next = app.nextStartedActivity ?: throw AssertionError("$name not started")
            if (next.component?.className == name) return next
        }
    }
}
