package signup

import android.content.Intent
import android.os.Looper
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.auth.AccountWebViewActivity
import de.callemex.android.auth.offerpage.OfferPageActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.subscription.DefaultSubscription
import java.io.File
import kotlinx.coroutines.runBlocking
import link2.LinkTypes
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
 * The sign-up prompt as the offer page shows it: after a purchase (the test's own call, the one
 * the offer page makes when Play Billing reports one) a buyer who is not logged in (session from
 * the local sign-in server) is asked to log in or sign up; the prompt remembers to come back on
 * start, and its login button opens the sign-in page with the link the buyer came from.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SignUpPromptTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun buyerWithoutAccountIsAskedToSignUp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val premium = Link(10000042, LinkTypes.videoType, "", subscription = DefaultSubscription("plus", "plus"))
        runBlocking { splash.linkMgr.openLink(premium, splash) }
        val offerPage = Robolectric.buildActivity(OfferPageActivity::class.java, started(OfferPageActivity::class.java.name)).setup().get()

        runBlocking { offerPage.signUpRequirementManager.onSuccessfulPurchase(offerPage, premium) }
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = offerPage.supportFragmentManager.findFragmentByTag("LRFDialogFragment") as LRFDialogFragment?
        assertNotNull(prompt?.view)
        assertTrue(prompt!!.prefs.getBoolean("_isDisplayForwardingDialog", false))
        assertTrue(!offerPage.isFinishing)

        prompt.requireView().findViewById<android.view.View>(de.callemex.MeinKlub.R.id.btn_dialog_login).performClick()
        val login = started(AccountWebViewActivity::class.java.name)
        assertEquals(AccountWebViewActivity.Page.LOGIN.name, login.getStringExtra("_key_page"))
        assertEquals(10000042, login.getParcelableExtra<Link>("key_link")!!.id)
    }

    private fun started(name: String): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val next = app.nextStartedActivity ?: throw AssertionError("$name not started")
            if (next.component?.className == name) return next
        }
    }
}
