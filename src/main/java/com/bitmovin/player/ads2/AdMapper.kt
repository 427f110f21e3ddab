/*
 * Converts a Google IMA ad into a Bitmovin player ad. createAd picks a linear or an overlay model
 * from the IMA ad's linear flag, and both builders share the click-through lookup and the metadata
 * builder. The optional source config supplies the media file URL and, through its source type,
 * the delivery type. When the config is null, both of those stay null. If the click-through URL
 * can't be read, the caller's warning callback and the debug log are told, and nothing is thrown.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType
import com.bitmovin.player.api.advertising.vast.UniversalAdId
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Created on first use, which happens only when a click-through URL can't be read.
 */
private val logger: Logger by lazy {
    LoggerFactory.getLogger("ImaAdBuilder")
}

/**
 * Creates a bitmovin player ad from a google ima ad.
 */
internal fun createAd(
    ad: com.google.ads.interactivemedia.v3.api.Ad,
    sourceConfig: SourceConfig?,
    onWarning: (String) -> Unit,
): com.bitmovin.player.api.advertising.Ad {
    // Only the linear flag decides the model, so every non-linear ad becomes an overlay ad.
    return if (ad.isLinear) {
        createLinearAd(ad, sourceConfig, onWarning)
    } else {
        createNonLinearAd(ad, sourceConfig, onWarning)
    }
}

// region Helpers
private fun createLinearAd(
    ad: com.google.ads.interactivemedia.v3.api.Ad,
    sourceConfig: SourceConfig?,
    postMessage: (String) -> Unit,
): DefaultLinearAd {
    // Linear ads take their size from the VAST media file, not from the ad's own width and height.
    // A skip time offset of exactly -1.0 becomes a null skip offset, and any other value is passed
    // through.
    return DefaultLinearAd(
        width = ad.vastMediaWidth,
        height = ad.vastMediaHeight,
        id = ad.adId,
        duration = ad.duration,
        skipOffset = if (ad.skipTimeOffset == -1.0) null else ad.skipTimeOffset,
        mediaFileUrl = sourceConfig?.url,
        clickThroughUrl = getClickThroughUrl(ad, postMessage),
        data = createAdMetadata(ad, sourceConfig),
    )
}

/**
 * Unlike the linear case, no duration or skip offset is set, and the size comes from the ad's
 * width and height.
 */
private fun createNonLinearAd(
    ad: com.google.ads.interactivemedia.v3.api.Ad,
    sourceConfig: SourceConfig?,
    postMessage: (String) -> Unit,
): DefaultOverlayAd {
    return DefaultOverlayAd(
        width = ad.width,
        height = ad.height,
        id = ad.adId,
        mediaFileUrl = sourceConfig?.url,
        clickThroughUrl = getClickThroughUrl(ad, postMessage),
        data = createAdMetadata(ad, sourceConfig),
    )
}

/**
 * Extracts `clickThroughUrl` from IMA ad using reflection.
 */
private fun getClickThroughUrl(
    ad: com.google.ads.interactivemedia.v3.api.Ad,
    postMessage: (String) -> Unit,
): String? {
    // Every exception is caught here, so a missing field, a refused access or a failed cast all
    // end in the fallback below.
    return try {
        val field = ad.javaClass.getDeclaredField("clickThroughUrl")
        field.isAccessible = true
        // A null field value fails this non-null cast, so it also yields null with a warning.
        field.get(ad) as String
    } catch (e: Exception) {
        // The same message goes to the caller's callback and to the logger, and the result is
        // null.
        postMessage("Couldn't extract `clickThroughUrl` for IMA ad.")
        logger.debug("Couldn't extract `clickThroughUrl` for IMA ad.")
        null
    }
}

/**
 * Shared by both ad kinds. The ad system version, advertiser id and survey content are always
 * null, and the delivery type is null when there is no source config.
 */
private fun createAdMetadata(
    ad: com.google.ads.interactivemedia.v3.api.Ad,
    sourceConfig: SourceConfig?,
): DefaultImaAdData = DefaultImaAdData(
    title = ad.title,
    adSystem = AdSystem(
        name = ad.adSystem,
        version = null,
    ),
    adWrapperIds = ad.adWrapperIds,
    description = ad.description,
    advertiser = Advertiser(
        name = ad.advertiserName,
        id = null,
    ),
    creative = Creative(
        ad.creativeId,
        ad.creativeAdId,
        UniversalAdId(
            idRegistry = ad.universalAdIdRegistry,
            id = ad.universalAdIdValue,
        ),
    ),
    deliveryType = sourceConfig?.let { resolveDeliveryType(it) },
    surveyData = AdSurvey(
        url = ad.surveyUrl,
        content = null,
    ),
    mimeType = ad.contentType,
    bitrate = ad.vastMediaBitrate,
    dealId = ad.dealId,
    traffickingParameters = ad.traffickingParameters,
)

private fun resolveDeliveryType(sourceConfig: SourceConfig): MediaFileDeliveryType {
    return when (sourceConfig.type) {
        // Only progressive sources map to progressive delivery, and every other source type counts
        // as streaming.
        SourceType.Progressive -> MediaFileDeliveryType.Progressive
        else -> MediaFileDeliveryType.Streaming
    }
}
// endregion
