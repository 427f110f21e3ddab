package de.callemex.android.auth

import android.content.Intent
import app.di3.LinkTypes
import de.callemex.android.app.account.MyAccountActivity
import de.callemex.android.app.slotmachine.SlotMachineActivity
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.auth.offerpage.OfferPageActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.subscription.DefaultSubscription
import java.io.File
import kotlinx.coroutines.runBlocking
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's link handler routes the account's link types to their screens, and the premium gate
 * decides between content and the offer page: a premium link is denied to a new user (session from
 * the local sign-in server) and opens the offer page with the link it came from; a free link with
 * the same id opens its content; an offer page link loses its type on the way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountLinksTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun accountLinksOpenTheirScreens() {
        assertEquals(MyAccountActivity::class.java.name, open(Link(linkType = LinkTypes.meinKonto)).component?.className)
        assertEquals(SlotMachineActivity::class.java.name, open(Link(linkType = LinkTypes.slotMachine)).component?.className)
        val login = open(Link(linkType = link2.LinkTypes.loginType))
        assertEquals(AccountWebViewActivity::class.java.name, login.component?.className)
        assertEquals(AccountWebViewActivity.Page.LOGIN.name, login.getStringExtra("_key_page"))
        assertEquals(AccountWebViewActivity.Page.REGISTRATION.name, open(Link(linkType = LinkTypes.registration)).getStringExtra("_key_page"))
        val offer = open(Link(linkType = link2.LinkTypes.offerPageType, url = "https://offers.example/x?custom_clubid=7"))
        assertEquals(OfferPageActivity::class.java.name, offer.component?.className)
        assertNotEquals(link2.LinkTypes.offerPageType, offer.getParcelableExtra<Link>("_source_link")!!.linkType)
    }

    @Test
    fun premiumLinkIsDeniedToANewUserAndOpensTheOfferPage() {
        val premium = Link(10000042, link2.LinkTypes.videoType, "", subscription = DefaultSubscription("plus", "plus"))
        val denied = open(premium)
        assertEquals(OfferPageActivity::class.java.name, denied.component?.className)
        assertEquals(10000042, denied.getParcelableExtra<Link>("_source_link")!!.id)

        val free = open(Link(10000042, link2.LinkTypes.videoType, ""))
        assertNotEquals(OfferPageActivity::class.java.name, free.component?.className)
    }

    private fun open(link: Link): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        @Suppress("ControlFlowWithEmptyBody")
        while (app.nextStartedActivity != null) {}
        runBlocking { splash.linkMgr.openLink(link, splash) }
        return app.nextStartedActivity ?: throw AssertionError("nothing started for $link")
    }
}
