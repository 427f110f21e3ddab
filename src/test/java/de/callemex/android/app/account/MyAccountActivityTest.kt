package de.callemex.android.app.account

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import app.databinding.MyAccountBinding2
import app.di3.LinkTypes
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.auth.AccountWebViewActivity
import de.callemex.android.auth.offerpage.OfferPageActivity
import de.callemex.android.core.link.Link
import java.io.File
import kotlinx.coroutines.runBlocking
import localserver.LocalContentServer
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
 * My account as the program opens it: a "meinkonto" link through the app's link handler starts
 * the account screen; a new user (session from the local sign-in server) is offered login and
 * sign-up, not logout or the account's management, and the screen's buttons lead on to the sign-in
 * page and to the offer page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MyAccountActivityTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun newUserIsOfferedLoginAndTheOfferPage() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runBlocking { splash.linkMgr.openLink(Link(linkType = LinkTypes.meinKonto), splash) }
        val activity = Robolectric.buildActivity(MyAccountActivity::class.java, started(MyAccountActivity::class.java.name)).setup().get()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        val content = activity.binding.contentBinding as MyAccountBinding2
        assertEquals(View.VISIBLE, content.accountState!!.loginButton.visibility)
        assertEquals(View.GONE, content.accountState!!.logoutButton.visibility)
        assertEquals(View.GONE, content.accountManager!!.root.visibility)
        // The support card shows the server's support phone number; a tap copies it.
        content.accountSupport!!.phoneText.apply { assertEquals("030-1234-5678", text.toString()) }.performClick()
        assertEquals("030-1234-5678", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        content.accountState!!.loginButton.performClick()
        assertEquals(AccountWebViewActivity.Page.LOGIN.name, started(AccountWebViewActivity::class.java.name).getStringExtra("_key_page"))

        content.productDiscovery!!.productButton.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        var offer: Intent? = null
        while (offer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            offer = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?.takeIf { it.component?.className == OfferPageActivity::class.java.name }
        }
        assertTrue(offer != null)
    }

    private fun started(name: String): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val next = app.nextStartedActivity ?: throw AssertionError("$name not started")
            if (next.component?.className == name) return next
        }
    }
}
