/*
 * Factory methods that build the ad layer's collaborators from values the caller passes in. Each
 * call constructs a new instance and nothing is cached, so a caller that needs one shared object
 * must keep the result itself.
 */
package app.ads

import advertising.AdvertisingService
import android.app.Application
import app.auth.FormState
import app.banner2.AdBannerModel
import app.banner2.AdFormat
import app.consent2.ConsentService
import app.dispatch.DispatcherProvider
import app.dispatch.ScopeProvider
import app.util2.ResultWrapper
import app.util2.SharedPreferencesWrapper
import link2.LinkHandler
import app.factory.CacheFactory as AdMediationWrapper
import recommendations.RecommendationsLoader

class AdModule {

    fun createAdsClickCallback(
        linkManager: LinkHandler,
        scopeProvider: ScopeProvider
    ): AdClickCallback {
        return AdsClickCallbackImpl(linkManager, scopeProvider)
    }

    /**
     * The call below reorders the arguments to match the constructor of AdFactoryImpl, where
     * showTestAds comes after appIdentifier.
     */
    fun provideAdFactory(
        app: Application,
        showTestAds: Boolean,
        dataPersister: SharedPreferencesWrapper,
        appIdentifier: String,
        appNexusMemberId: Int,
        publisherId: Int,
        consentManager: ConsentService,
        dispatcherProvider: DispatcherProvider,
        getUserUseCase: suspend () -> ResultWrapper<FormState>
    ): AdvertisingService {
        return AdFactoryImpl(
            app, dataPersister, appIdentifier, showTestAds, appNexusMemberId,
            publisherId, consentManager, dispatcherProvider, getUserUseCase
        )
    }

    fun provideAdMediationWrapper(): AdMediationWrapper {
        return AdMediationWrapper()
    }

    fun provideAdHolder(
        adPublisherId:Int,
        appNexusContentUrl:String
    ): AdBannerModel {
        // Always an A-teaser model for the "home_index" level; only the publisher id and the
        // content URL vary with the arguments.
        return AdBannerModel(AdFormat.ATEASER_AD, "home_index", false, appNexusContentUrl, "", 0, adPublisherId)
    }

    fun provideRecommendationsLoader(app: Application, isTablet: Boolean): RecommendationsLoader {
        return RecommendationsLoader(app, isTablet)
    }
}
