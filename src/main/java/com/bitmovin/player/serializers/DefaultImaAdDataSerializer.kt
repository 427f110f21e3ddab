/*
 * Encodes DefaultImaAdData by copying its fields into an AdDataSurrogate and writing that with the
 * surrogate's generated serializer, so the output has the surrogate's shape. The conversion is
 * one-way, because deserialize always throws.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.ads2.DefaultImaAdData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultImaAdDataSerializer : KSerializer<DefaultImaAdData> {
    /**
     * Reusing the surrogate's descriptor keeps the declared schema identical to what serialize
     * writes.
     */
    override val descriptor: SerialDescriptor = AdDataSurrogate.serializer().descriptor

    /**
     * With return type Nothing, any attempt to decode throws NotImplementedError instead of
     * returning a value.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing DefaultImaAdData not implemented")
    }

    override fun serialize(encoder: Encoder, value: DefaultImaAdData) {
        // The arguments are positional, so their order must follow AdDataSurrogate's constructor.
        // Swapping same-typed fields, such as the three bitrates, would still compile and would
        // mislabel data.
        encoder.encodeSerializableValue(
            AdDataSurrogate.serializer(),
            AdDataSurrogate(
                value.mimeType,
                value.bitrate,
                value.minBitrate,
                value.maxBitrate,
                value.dealId,
                value.traffickingParameters,
                value.adTitle,
                value.adSystem,
                value.wrapperAdIds,
                value.adDescription,
                value.advertiser,
                value.apiFramework,
                value.creative,
                value.mediaFileId,
                value.delivery,
                value.codec,
                value.minSuggestedDuration,
                value.pricing,
                value.survey,
            ),
        )
    }
}
