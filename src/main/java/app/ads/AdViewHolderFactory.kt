/*
 * Maps feed items to view types and builds the view holders for ad banners, A-teasers and
 * recommendations. getItemViewType assigns 101 to VastMediaFile items and 102–108 to AdBannerModel
 * items by format. createViewHolder turns those numbers back into holders, and anything it does
 * not recognise becomes an unsupported-content item. Every banner and A-teaser holder gets a new
 * BannerAdPresenter, but all of them share the same adHolder, click callback and mediation
 * wrapper. Recommendations reuse one view, which must be supplied through
 * setRecommendationsPayload before a 101 holder is created.
 */
package app.ads

import advertising.AdvertisingService
import advertising.VastMediaFile
import apiinfo.ApiInfoRepository
import de.callemex.android.data.lean.model.BaseModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.background.FontManager
import app.banner2.AdBannerModel
import app.banner2.AdFormat
import app.banner2.AdViewHolder
import app.banner2.BannerAdPresenter
import app.consent2.ConsentService
import app.databinding.AdTeaserBinding
import app.databinding.BannerAdBinding
import app.link2.ItemViewFactory
import app.ui2.createUnsupportedContentItem
import app.util3.noId
import adapter.BindingViewHolder
import de.callemex.MeinKlub.R
import logging.Logger
import app.factory.CacheFactory as AdMediationWrapper
import recommendation.ImpressionTracker
import recommendation.RecommendationViewHolder
import recommendation.RecommendationViewModel
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

class AdViewHolderFactory(
        private val adFactory: AdvertisingService,
        private val fontManager: FontManager?,
        private val apiInfoRepository: ApiInfoRepository?,
        private var adsClickCallback: AdClickCallback,
        private val appNexusMemberId: Int,
        private val isDebug: Boolean,
        private val adHolder: AdViewHolder,
        private val consentManager: ConsentService,
        private val adMediationWrapper: AdMediationWrapper
) : ItemViewFactory {

    // View types: 101 recommendations, 102-107 banner formats, 108 A-teaser
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        // Any number outside 101–108, including unhandledViewType, falls through to the
        // unsupported-content item.
        return when (viewType) {
            101 -> createRecommendationsViewHolder(parent)
            102, 103, 104, 105, 106, 107 -> createBannerViewHolder(parent)
            108 -> createAteaserViewHolder(parent)
            else -> ContentViewModel().createUnsupportedContentItem(parent, isDebug)
        }
    }

    override fun getItemViewType(item: BaseModel): Int {
        return when (item) {
            is AdBannerModel -> getAdViewType(item)
            is VastMediaFile -> 101
            else -> unhandledViewType
        }
    }

    /**
     * Starts at 102, so formats not listed below keep that value; for example, MREC gives 103 and
     * ATEASER_AD gives 108.
     */
    fun getAdViewType(item: AdBannerModel): Int {
        var viewType = 102

        when (item.adFormat) {
            AdFormat.MREC -> viewType = 103
            AdFormat.MREC_BTF -> viewType = 106
            AdFormat.SUPERBANNER -> viewType = 104
            AdFormat.BILLBOARD -> viewType = 105
            AdFormat.BILLBOARD_BTF -> viewType = 107
            AdFormat.ATEASER_AD -> viewType = 108
            else -> {
            }
        }

        return viewType
    }

    /**
     * Returns the same instance that is handed to every presenter this factory creates.
     */
    fun getAdHolder(): AdViewHolder {
        return adHolder
    }

    /**
     * The single recommendations view reused by every 101 holder. It is null until
     * setRecommendationsPayload is called.
     */
    private var recommendationsPayload: ImpressionTracker? = null

    fun createBannerViewHolder(parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        // A new presenter for each holder, built from the dependencies the factory shares.
        val viewModel = BannerAdPresenter(adFactory, appNexusMemberId, adHolder, consentManager, adMediationWrapper)

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.banner_ad, parent, false)
        val binding = BannerAdBinding.bind(itemView)
        binding.adConfig = viewModel
        binding.adState = adsClickCallback

        // Unchecked cast so the holder fits the generic signature the adapter expects.
        return BindingViewHolder(itemView, binding, viewModel) as BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    }

    fun createAteaserViewHolder(parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val viewModel = BannerAdPresenter(adFactory, appNexusMemberId, adHolder, consentManager, adMediationWrapper)

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ateaser_ad, parent, false)
        val binding = AdTeaserBinding.inflate(itemView)

        binding.ad = viewModel
        binding.adSettings = adsClickCallback

        return BindingViewHolder(itemView, binding, viewModel) as BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    }

    fun createRecommendationsViewHolder(parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        // An Android view can have only one parent, so the shared view is detached from its
        // previous holder before it is wrapped again.
        return (if (recommendationsPayload != null) {
            val recommendationView = recommendationsPayload!!
            detachFromParent(recommendationView)
            RecommendationViewHolder(recommendationView, RecommendationViewModel())
        } else {
            // Without a payload the error is logged and a placeholder item is shown instead of
            // throwing.
            Logger.logException(IllegalStateException("Attempting to display recommendations payload but the view is not prepared"))
            ContentViewModel().createUnsupportedContentItem(parent, isDebug)
        }) as BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    }

    /**
     * Does nothing when the view has no parent or its parent is not a ViewGroup.
     */
    fun detachFromParent(recommendationView: View) {
        val parent = recommendationView.parent
        if (parent is ViewGroup) {
            parent.removeView(recommendationView)
        }
    }

    /**
     * Replaces any earlier payload; holders already created keep the view they wrapped.
     */
    fun setRecommendationsPayload(payload: ImpressionTracker) {
        this.recommendationsPayload = payload
    }

    companion object {
        /**
         * Sentinel returned by getItemViewType for items this factory does not handle.
         */
        private val unhandledViewType = Int.noId()
    }
}
