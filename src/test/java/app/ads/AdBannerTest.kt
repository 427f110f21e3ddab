package app.ads

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.banner2.AdBannerModel
import app.banner2.AdFormat
import app.banner2.AdViewHolder
import app.background.FontManager
import app.databinding.BannerAdBinding
import app.di3.LinkTypes
import app.factory.CacheFactory
import app.providers.GlobalScopeProvider
import app.util2.Failure
import com.appnexus.opensdk.BannerAdView
import de.callemex.android.app.splash.SplashActivity
import launch.RecordingLinks
import launch.awaitUntil
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * An MREC ad slot, as a stage or article list shows it through the ad view factory: its banner
 * layout binds the slot's presenter, which names the ad unit from the app's ad factory; the banner
 * asks the ad SDK (stand-in) for an ad with the slot's sizes and targeting, and folds away when no
 * ad comes. The slot tells the ad server the user's membership level, and a click on an ad opens
 * the advertiser's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AdBannerTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    private fun waitFor(condition: () -> Boolean): Boolean {
        awaitUntil(condition)
        return condition()
    }

    /** The program's own singletons, as the splash screen gets them injected. */
    private val splash by lazy { Robolectric.buildActivity(SplashActivity::class.java).create().get() }

    private fun adFactory() = AdModule().provideAdFactory(
        splash.application, false, splash.sharedPreferencesWrapper, "app", 0, 0,
        splash.consentManager, splash.dispatcherProvider
    ) { Failure(IllegalStateException("no user")) }

    private val links by lazy { RecordingLinks(splash.linkMgr) }

    private fun clickCallback() = AdModule().createAdsClickCallback(links, GlobalScopeProvider())

    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    /** The SDK's banner view of an MREC slot, bound as a stage or article list binds it. */
    private fun bannerOf(slot: AdBannerModel): BannerAdView {
        val factory = AdViewHolderFactory(
            adFactory(), FontManager(), splash.apiInfoRepository, clickCallback(), 0, false,
            AdViewHolder(), splash.consentManager, CacheFactory()
        )
        val holder = factory.createViewHolder(FrameLayout(activity), factory.getItemViewType(slot))
        holder.bind(slot)
        return (holder.binding as BannerAdBinding).adBanner.bannerContainer!!.getChildAt(0) as BannerAdView
    }

    @Test
    fun mrecSlotAsksForItsBannerAndFoldsAwayWithoutAnAd() {
        val slot = AdBannerModel(AdFormat.MREC, "home/index", false, "https://www.newsportal.example/", "sport", 3, 0)
        val ad = bannerOf(slot)
        val container = ad.parent as View
        assertEquals("app-home.index-mrec", ad.inventoryCode)
        assertEquals(1000, ad.memberID)
        assertEquals(listOf("300x250", "300x300"), ad.adSizes.map { "${it.width()}x${it.height()}" })
        assertEquals(listOf("home/index"), ad.customKeywords["PT1"])

        assertTrue(waitFor { container.visibility == View.GONE })
    }

    /** The membership level goes to the ad server: a subscriber's slot asks as premium. */
    @Test
    fun subscribersSlotAsksAsPremium() {
        val guest = bannerOf(AdBannerModel(AdFormat.MREC, "home/index", false, "https://www.newsportal.example/", "sport", 3, 0))
        assertEquals(listOf("0"), guest.customKeywords["aboLevel"])
        assertEquals(listOf("false"), guest.customKeywords["isPremium"])
        val subscriber = bannerOf(AdBannerModel(AdFormat.MREC, "home/index", true, "https://www.newsportal.example/", "sport", 3, 0))
        assertEquals(listOf("1"), subscriber.customKeywords["aboLevel"])
        assertEquals(listOf("true"), subscriber.customKeywords["isPremium"])
    }

    /** A click the ad SDK reports with its click URL opens the advertiser's page as an outside link. */
    @Test
    fun adClickOpensTheAdvertisersPage() {
        val url = "https://www.advertiser.example/offer?clickenc=1"
        val ad = bannerOf(AdBannerModel(AdFormat.MREC, "home/index", false, "https://www.newsportal.example/", "sport", 3, 0))

        ad.adListener.onAdClicked(ad, url)

        assertTrue(waitFor { links.opened.isNotEmpty() })
        assertEquals(url, links.opened.single().url)
        assertEquals(LinkTypes.link, links.opened.single().linkType)
    }
}
