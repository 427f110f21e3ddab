package app.ads

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.banner2.AdBannerModel
import app.banner2.AdFormat
import app.banner2.AdViewHolder
import app.background.FontManager
import app.databinding.BannerAdBinding
import app.factory.CacheFactory
import app.providers.GlobalScopeProvider
import app.util2.Failure
import com.appnexus.opensdk.BannerAdView
import de.callemex.android.app.splash.SplashActivity
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * An MREC ad slot, as a stage or article list shows it through the ad view factory: its banner
 * layout binds the slot's presenter, which names the ad unit from the app's ad factory; the banner
 * asks the ad SDK (stand-in) for an ad with the slot's sizes and targeting, and folds away when no
 * ad comes.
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
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** The program's own singletons, as the splash screen gets them injected. */
    private val splash by lazy { Robolectric.buildActivity(SplashActivity::class.java).create().get() }

    private fun adFactory() = AdModule().provideAdFactory(
        splash.application, false, splash.connectivityHelper, "app", 0, 0,
        splash.consentManager, splash.accountHelper
    ) { Failure(IllegalStateException("no user")) }

    private fun clickCallback() = AdModule().createAdsClickCallback(splash.linkMgr, GlobalScopeProvider())

    @Test
    fun mrecSlotAsksForItsBannerAndFoldsAwayWithoutAnAd() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val factory = AdViewHolderFactory(
            adFactory(), FontManager(), splash.contentCache, clickCallback(), 0, false,
            AdViewHolder(), splash.consentManager, CacheFactory()
        )
        val slot = AdBannerModel(AdFormat.MREC, "home/index", false, "https://www.newsportal.example/", "sport", 3, 0)
        val holder = factory.createViewHolder(FrameLayout(activity), factory.getItemViewType(slot))
        holder.bind(slot)

        val banner = (holder.binding as BannerAdBinding).adBanner
        val container = banner.bannerContainer!!
        val ad = container.getChildAt(0) as BannerAdView
        assertEquals("app-home.index-mrec", ad.inventoryCode)
        assertEquals(1000, ad.memberID)
        assertEquals(listOf("300x250", "300x300"), ad.adSizes.map { "${it.width()}x${it.height()}" })
        assertEquals(listOf("home/index"), ad.customKeywords["PT1"])

        assertTrue(waitFor { container.visibility == View.GONE })
    }
}
