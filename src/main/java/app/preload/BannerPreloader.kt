package app.preload

import ads.Configuration as AdConfiguration
import ads.loadAdSyncWithTimeout
import app.banner.BannerViewCallback
import com.amazon.device.ads.DTBAdRequest
import com.appnexus.opensdk.BannerAdView

/**
 * Asks Amazon for a bid on the slots matching the banner's sizes before the banner loads.
 */
class BannerPreloader(private val configuration: AdConfiguration) : BannerViewCallback {

    override fun onBannerView(bannerView: BannerAdView) {
        val sizes = bannerView.adSizes ?: return
        val slots = configuration.amazonAdSlots.filter { slot ->
            sizes.any { it.width() == slot.width && it.height() == slot.height }
        }
        // No configured slot for these sizes: the banner loads without a bid.
        if (slots.isEmpty()) return
        DTBAdRequest().loadAdSyncWithTimeout(TIMEOUT_MILLIS)
    }

    companion object {
        private const val TIMEOUT_MILLIS = 1000L
    }
}
