/*
 * Configures a data-bound AdBannerView and starts its ad load. The adapter combines the model, the
 * consent state and, for MREC formats, a screen-derived height into BannerProperties, attaches the
 * holder and a banner factory, then calls loadAd. computeMrecHeight scales the first MREC size to
 * the screen width minus a margin from getDefaultBannerHeight, which uses a larger dimension in
 * landscape.
 */
@file:JvmName("AdBannerBindings")

package app.ads

import android.content.Context
import androidx.databinding.BindingAdapter
import app.banner2.AdBannerModel
import app.banner2.AdFormat
import app.banner2.AdSize2
import app.banner2.AdViewHolder
import app.banner2.BannerProperties
import app.consent2.ConsentService
import app.consent2.MediaVendor
import app.factory.CacheFactory
import app.util2.DeviceInfo
import app.util3.noId
import dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity
import de.callemex.MeinKlub.R
import de.callemex.android.app.ads.banner.AdBannerView

/**
 * requireAll defaults to true, so the adapter runs only when every listed attribute is set, and
 * the parameters after the view follow the attribute order.
 */
@BindingAdapter("memberId", "inventoryCode", "testValue", "appNexusModel", "adsClickHandler", "adHolder", "consentManager", "adMediationWrapper")
fun bindAdBanner(
    adBannerView: AdBannerView,
    memberId: Int,
    inventoryCode: String,
    showTestValue: String?,
    model: AdBannerModel,
    clickHandler: AdClickCallback,
    adHolder: AdViewHolder,
    consentManager: ConsentService,
    adMediationWrapper: CacheFactory,
) {
    val mRecSizes = model.adFormat.sizes
    val mRecHeight = when (model.adFormat) {
        AdFormat.MREC, AdFormat.MREC_BTF -> computeMrecHeight(mRecSizes, adBannerView.context)
        else -> Int.noId
    }
    showTestValue?.also {
        adBannerView.testValue = it
    }
    // True whenever the checked vendor is not allowed.
    val gdprApplies = !(consentManager.isVendorAllowed(MediaVendor.MEDIA_IMPACT))

    val props = BannerProperties(
        inventoryCode,
        model.adLevel,
        memberId,
        model.displayAdInfo,
        mRecHeight,
        clickHandler,
        model.adFormat,
        model.userIsCustomer,
        model.contentUrl,
        model.keywords,
        model.index,
        gdprApplies,
        model.adPublisherId
    )
    adBannerView.adHolder = adHolder
    adBannerView.bannerFactory = adMediationWrapper.createBannerFactory(findActivity(adBannerView.context))
    adBannerView.loadAd(props)
}

/**
 * Calculates the MREC height from the first MREC size, scaled to the available screen width.
 */
fun computeMrecHeight(mRecSizes: ArrayList<AdSize2>, context: Context): Int {
    // first() throws on an empty list, so at least one size is required.
    val mRecSize = mRecSizes.first()
    if (mRecSize.width <= 0) {
        return 0 // avoid dividing by a zero width
    }
    val SCREEN_MULTIPLIER = 2f
    val marginTotal: Float = getDefaultBannerHeight(context) * SCREEN_MULTIPLIER
    val availableWidth = context.resources.displayMetrics.widthPixels - marginTotal
    // For example, a 1080 px wide screen and a 90 px dimension give 1080 - 180 = 900, and a 300 x
    // 250 size then yields 900 / 300 * 250 = 750.
    return (availableWidth / mRecSize.width * mRecSize.height).toInt()
}

private fun getDefaultBannerHeight(context: Context): Float =
    context.resources.getDimension(if (DeviceInfo.isLandscape(context)) R.dimen._100dp else R.dimen._30dp)
