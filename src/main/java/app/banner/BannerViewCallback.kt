/*
 * Receives a BannerAdView through a single callback method.
 */
package app.banner

import com.appnexus.opensdk.BannerAdView

interface BannerViewCallback {
    fun onBannerView(bannerView: BannerAdView)
}
