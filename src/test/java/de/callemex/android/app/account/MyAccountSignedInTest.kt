package de.callemex.android.app.account

import android.os.Looper
import android.view.View
import app.account.AccountLinks
import app.databinding.MyAccountBinding2
import app.di3.LinkTypes
import app.inject.AppModule
import de.callemex.MeinKlub.R
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import kotlinx.coroutines.runBlocking
import launch.ProcessStart
import launch.RecordingLinks
import launch.SignInServer
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * My account for a signed-in subscriber (a session token signed by a key the sign-in server
 * serves, see SignInServer): the session is refreshed as the app comes to the foreground (App's
 * set-up on the process start), and the account's management shows; manage and cancel hand their pages
 * to the app's link handler as outside links, and logout ends the session on the sign-in server
 * and here, so the screen offers login again. For a new user, restoring purchases asks Play Billing, which is not
 * available here: the screen says the restore failed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MyAccountSignedInTest {

    private val server = SignInServer().start()

    @get:Rule
    val processStart = ProcessStart()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun subscriberManagesCancelsAndLogsOut() {
        server.signIn("plus")
        val activity = openAccount()
        val links = RecordingLinks(activity.linkManager).also { activity.linkManager = it }
        val content = activity.binding.contentBinding as MyAccountBinding2
        waitFor("signed in") { content.accountManager!!.root.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, content.accountState!!.logoutButton.visibility)
        assertEquals(View.GONE, content.accountState!!.loginButton.visibility)

        content.accountManager!!.manageButton.performClick()
        content.accountManager!!.cancelButton.performClick()
        waitFor("manage and cancel pages") { links.opened.size == 2 }
        assertEquals(listOf(AppModule.MANAGE_ACCOUNT_URL, "https://cancellation.publisher.example/"), links.opened.map { it.url })
        assertTrue(links.opened.all { it.linkType == AccountLinks.defaultLinkType() })

        content.accountState!!.logoutButton.performClick()
        waitFor("logged out") { content.accountState!!.loginButton.visibility == View.VISIBLE }
        assertTrue(server.paths.contains("/login.prod.ps.site-b.example/logout"))
        assertEquals(View.GONE, content.accountManager!!.root.visibility)
    }

    @Test
    fun restoreWithoutPlayBillingSaysItFailed() {
        val content = openAccount().binding.contentBinding as MyAccountBinding2
        content.restoreTransaction!!.actionButton.performClick()
        val text = waitFor("toast") { ShadowToast.getTextOfLatestToast() }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.restore_purchase_error), text)
    }

    private fun openAccount(): MyAccountActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runBlocking { splash.linkMgr.openLink(Link(linkType = LinkTypes.meinKonto), splash) }
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == MyAccountActivity::class.java.name }
        return Robolectric.buildActivity(MyAccountActivity::class.java, intent).setup().get()
    }

    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what")
    }
}
