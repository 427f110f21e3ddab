/*
 * A serializable data class that implements ImaAdData by holding every property as a constructor
 * value, so kotlinx.serialization can generate its serializer. Properties marked Contextual get no
 * generated serializer; the SerializersModule used for encoding or decoding must supply one for
 * each such type, or serialization fails at runtime.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.ima.ImaAdData
import com.bitmovin.player.api.advertising.vast.AdPricing
import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name is kept apart from the Kotlin package; changing it changes the name
 * written into polymorphic output and breaks reading earlier encoded data.
 */
@SerialName("com.bitmovin.player.json.serializers.AdDataSurrogate")
@Serializable
internal data class AdDataSurrogate(
    override val mimeType: String?,
    override val bitrate: Int?,
    override val minBitrate: Int?,
    override val maxBitrate: Int?,
    override val dealId: String?,
    override val traffickingParameters: String?,
    override val adTitle: String?,

    @Contextual
    override val adSystem: AdSystem?,

    override val wrapperAdIds: Array<String>,
    override val adDescription: String?,

    @Contextual
    override val advertiser: Advertiser?,

    override val apiFramework: String?,

    @Contextual
    override val creative: Creative?,

    override val mediaFileId: String?,
    override val delivery: MediaFileDeliveryType?,
    override val codec: String?,
    override val minSuggestedDuration: Double?,

    @Contextual
    override val pricing: AdPricing?,

    @Contextual
    override val survey: AdSurvey?
) : ImaAdData
