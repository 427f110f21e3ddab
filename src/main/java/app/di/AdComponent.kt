package app.di

import ads.Configuration as AdConfiguration
import app.banner.BannerKeywords
import app.preload.BannerPreloader

/**
 * The members BannerFactory reads for building banners.
 */
interface AdComponent {
    val bannerKeywords: BannerKeywords
    val configuration: AdConfiguration
    val adSources: InstanceProvider<BannerPreloader>
}
