/*
 * Checks that a login link sent through the splash screen's link handler starts
 * AccountWebViewActivity, and what that screen does when online and when offline. In each test,
 * the link is opened first. Then started() takes the matching intent from the application's queue
 * of started activities, the screen is built from that intent, and the main looper is idled so
 * posted work has run before the asserts. The content.server property is set once for the class,
 * pointing at a local server started from the stub data directory.
 */
package de.callemex.android.auth

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.webkit.WebView
import app.inject.ContentServerInterceptor
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import java.io.File
import kotlinx.coroutines.runBlocking
import link2.LinkTypes
import localserver.LocalContentServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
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

/**
 * Login as the program opens it: a "login" link through the app's link handler starts the sign-in
 * web view, which loads the sign-in server's login page (served by the local server) with the
 * app's return address; offline, it asks to retry instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountWebViewActivityTest {

    companion object {
        init {
            // Nothing in this class clears the property, so it stays set for the rest of the test
            // run.
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun loginLinkOpensTheSignInPage() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // runBlocking lets the test call the suspending openLink and waits for it to return before
        // the started intent is read.
        runBlocking { splash.linkMgr.openLink(Link(linkType = LinkTypes.loginType), splash) }
        // Building the screen from the intent the link handler started gives it the same extras it
        // would get in the app.
        val activity = Robolectric.buildActivity(AccountWebViewActivity::class.java, started(AccountWebViewActivity::class.java.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val loginUrl = activity.whoami.getSettings().loginUrl
        assertEquals("login", loginUrl.pathSegments.last())
        // The !! fails the test with a NullPointerException if the URL has no returnTo parameter.
        assertTrue(loginUrl.queryParameter("returnTo")!!.contains("closeWebView=true"))
        val webView = activity.findViewById<WebView>(de.callemex.MeinKlub.R.id.web_view_account)
        // The shadow records the URL given to loadUrl, so equality shows the web view loaded
        // exactly the URL from the settings.
        assertEquals(loginUrl.toString(), shadowOf(webView).lastLoadedUrl)
        // The page is fetched again through an OkHttp client carrying ContentServerInterceptor,
        // and use closes the response after its body is read; a login page is recognised by the
        // word password.
        val page = OkHttpClient.Builder().addInterceptor(ContentServerInterceptor()).build()
            .newCall(Request.Builder().url(loginUrl).build()).execute().use { it.body!!.string() }
        assertTrue(page.contains("password"))
    }

    @Test
    fun offlineSignInShowsTheOfflineDialogInsteadOfThePage() {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runBlocking { splash.linkMgr.openLink(Link(linkType = LinkTypes.loginType), splash) }
        // Removing the active network comes after the link is opened and before the screen is
        // built, so the device looks offline only while the screen sets up.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(AccountWebViewActivity::class.java, started(AccountWebViewActivity::class.java.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // A null lastLoadedUrl means loadUrl was never called on the web view.
        assertNull(shadowOf(activity.findViewById<WebView>(de.callemex.MeinKlub.R.id.web_view_account)).lastLoadedUrl)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * Drains the application's started-activity queue until it reaches an intent for the given
     * class, discarding any intents before it, and throws AssertionError if the queue runs empty
     * first; the intents it takes are gone from the queue.
     */
    private fun started(name: String): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val next = app.nextStartedActivity ?: throw AssertionError("$name not started")
            if (next.component?.className == name) return next
        }
    }
}
