/*
 * Builds an AdComponent per call, with one BannerKeywords instance created immediately. Its
 * configuration is parsed with Jackson from a raw resource on first access and then kept. Each
 * adSources get creates a new BannerPreloader, and all of those preloaders share that one
 * configuration.
 */
package app.di

import android.content.Context
import ads.Configuration as AdConfiguration
import app.banner.BannerKeywords
import app.preload.BannerPreloader
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import de.callemex.MeinKlub.R

object AdComponentFactory {

    /**
     * The configuration is read from the raw ad_configuration resource on the first access.
     */
    fun create(context: Context): AdComponent {
        // The lazy block below holds this context, which is the application context or, when that
        // is null, the given context.
        val appContext = context.applicationContext ?: context
        return object : AdComponent {
            override val bannerKeywords: BannerKeywords = BannerKeywords()
            /**
             * A Kotlin lazy is synchronized by default, so concurrent first reads parse only once,
             * and a read or parse failure is thrown to the caller and retried on the next access.
             */
            override val configuration: AdConfiguration by lazy {
                appContext.resources.openRawResource(R.raw.ad_configuration).use {
                    jacksonObjectMapper().readValue<AdConfiguration>(it)
                }
            }
            // A new preloader for every banner
            override val adSources: InstanceProvider<BannerPreloader> = InstanceProvider { BannerPreloader(configuration) }
        }
    }
}
