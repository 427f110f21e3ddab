package de.callemex.android.auth

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import app.billing.session.Session
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import launch.SignInServer
import launch.awaitUntil
import link2.LinkTypes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The end of a sign-in in the sign-in web view: the sign-in page has left its session cookie
 * (a token signed by a key the sign-in server serves, see SignInServer) and sends the web view to
 * the app's return address; the screen makes the session from it, answers RESULT_OK and closes,
 * and the session is the signed-in member with the token's entitlements.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SignInResultTest {

    private val server = SignInServer().start()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun returnFromTheSignInPageGivesTheMembersSession() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runBlocking { splash.linkMgr.openLink(Link(linkType = LinkTypes.loginType), splash) }
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == AccountWebViewActivity::class.java.name }
        val activity = Robolectric.buildActivity(AccountWebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(de.callemex.MeinKlub.R.id.web_view_account)
        val returnTo = activity.whoami.getSettings().loginUrl.queryParameter("returnTo")!!

        server.signIn("plus")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, returnTo)

        val end = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Collected while the main looper runs: the session's flows may resume on the main thread,
        // which a runBlocking here would hold.
        var session: Session.Member? = null
        MainScope().launch { session = activity.whoami.observeAppEvents().first { it is Session.Member } as Session.Member }
        awaitUntil { session != null }
        assertEquals(listOf("plus"), session!!.tokenData!!.entitlements)
        assertTrue(session!!.tokenData!!.loggedIn)
    }
}
