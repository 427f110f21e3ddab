package de.callemex.android.auth.offerpage

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.inject.AppModule
import app.inject.ContentServerInterceptor
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.auth.R
import de.callemex.android.core.link.Link
import de.callemex.android.core.subscription.DefaultSubscription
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
import org.robolectric.shadows.ShadowToast

/**
 * The offer page as the program opens it: a premium video link that the permission check denies
 * to a new user opens the offer page instead of the player; the page loads the offer URL (served
 * by the local server), and a product link on it starts a purchase that Play Billing, not
 * available here, answers as unpaid: the page shows its purchase error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OfferPageActivityTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun deniedPremiumLinkOpensTheOfferPageAndAPurchaseStaysUnpaid() {
        val activity = openPremiumLinkWithoutSubscription()

        val webView = activity.binding.webView
        assertEquals(AppModule.OFFER_PAGE_URL, activity.viewModel.urlField.get())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppModule.OFFER_PAGE_URL, shadowOf(webView).lastLoadedUrl)
        val page = OkHttpClient.Builder().addInterceptor(ContentServerInterceptor()).build()
            .newCall(Request.Builder().url(AppModule.OFFER_PAGE_URL).build()).execute().use { it.body!!.string() }
        assertTrue(page.contains("https://purchase/sport_plus_monthly"))

        assertTrue(activity.offerPageWebViewClient.shouldOverrideUrlLoading(webView, "https://purchase/sport_plus_monthly"))
        val deadline = System.currentTimeMillis() + 20_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(activity.getString(R.string.google_play_purchase_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMailLinkOnTheOfferPageKeepsItsCopyRecipient() {
        val activity = openPremiumLinkWithoutSubscription()

        val mail = "mailto:abo@newsportal.example?cc=service@newsportal.example&subject=Offer"
        assertTrue(activity.offerPageWebViewClient.shouldOverrideUrlLoading(activity.binding.webView, mail))
        val send = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(listOf("service@newsportal.example"), send.getStringArrayExtra(Intent.EXTRA_CC)?.toList())
    }

    @Test
    fun theLoadedOfferPageGetsTheAppInfo() {
        val activity = openPremiumLinkWithoutSubscription()

        val webView = shadowOf(activity.binding.webView)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppModule.OFFER_PAGE_URL, webView.lastLoadedUrl)
        // Nothing goes into the blank document that the page load replaces.
        assertNull(webView.lastEvaluatedJavascript)
        // The shadow web view loads nothing, so the client hears of the finished page as from a web view.
        activity.offerPageWebViewClient.onPageFinished(activity.binding.webView, AppModule.OFFER_PAGE_URL)
        assertTrue(webView.lastEvaluatedJavascript!!.startsWith("window.nmtAppInfo = {\n    appIdentifier: \"${activity.packageName}\""))
    }

    /** Opens a premium video from the splash screen without a subscription, which leads to the offer page. */
    private fun openPremiumLinkWithoutSubscription(): OfferPageActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val premium = Link(10000042, LinkTypes.videoType, "", subscription = DefaultSubscription("plus", "plus"))
        runBlocking { splash.linkMgr.openLink(premium, splash) }
        return Robolectric.buildActivity(OfferPageActivity::class.java, started(OfferPageActivity::class.java.name)).setup().get()
    }

    private fun started(name: String): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val next = app.nextStartedActivity ?: throw AssertionError("$name not started")
            if (next.component?.className == name) return next
        }
    }
}
