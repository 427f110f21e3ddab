/*
 * Assembles BannerAd instances from the AdComponent created for the given context. The component's
 * keyword helper, ad configuration and preloader provider are each resolved lazily on first use.
 * Each createBanner call gets a preloader from the provider, turns the size strings into AdSize
 * values, and turns the keyword map plus banner settings into key-value pairs. It then hands all
 * of these to a new BannerAd.
 */
package app.banner

import android.content.Context
import app.di.AdComponent
import app.di.AdComponentFactory
import app.di.InstanceProvider
import ads.Configuration as AdConfiguration
import app.preload.BannerPreloader

class BannerFactory(private val context: Context) {
    private val adProvider: AdComponent = AdComponentFactory.create(context)
    private val deviceInfo: BannerKeywords by lazy { adProvider.bannerKeywords }
    private val configurationSource: AdConfiguration by lazy { adProvider.configuration }
    private val adSources: InstanceProvider<BannerPreloader> by lazy { adProvider.adSources }

    fun createBanner(
        inventoryCode: String,
        sizes: List<String>,
        keywords: Map<String, String>,
        bannerConfiguration: BannerConfiguration
    ): BannerAd {
        val preloadProcessor: BannerPreloader = adSources.get()
        val sizeList = deviceInfo.parseSizes(sizes)
        val keywordList = deviceInfo.buildKeywords(keywords, bannerConfiguration)
        return BannerAd(
            context, configurationSource, inventoryCode, sizeList, keywordList,
            preloadProcessor, bannerConfiguration
        )
    }
}
