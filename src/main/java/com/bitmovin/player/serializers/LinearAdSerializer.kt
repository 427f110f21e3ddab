/*
 * Reuses the generated serializer of DefaultLinearAdSurrogate for both the descriptor and the
 * written output, so an encoded DefaultLinearAd has exactly the surrogate's shape.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.ads2.DefaultLinearAd
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [DefaultLinearAd] that can only serialize it, by way of a [DefaultLinearAdSurrogate].
 * Deserialization to [DefaultLinearAd] is not supported.
 */
internal object LinearAdSerializer : KSerializer<DefaultLinearAd> {
    /**
     * Sharing the surrogate's descriptor keeps the schema that formats inspect consistent with
     * what serialize writes.
     */
    override val descriptor = DefaultLinearAdSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): DefaultLinearAd {
        throw NotImplementedError("Deserializing DefaultLinearAd not implemented")
    }

    override fun serialize(encoder: Encoder, value: DefaultLinearAd) {
        encoder.encodeSerializableValue(DefaultLinearAdSurrogate.serializer(), value.toSurrogate())
    }

    /**
     * Arguments are positional, so their order must match the surrogate's constructor. Reordering
     * either side could silently swap fields that share a type.
     */
    private fun DefaultLinearAd.toSurrogate(): DefaultLinearAdSurrogate {
        return DefaultLinearAdSurrogate(
            width,
            height,
            isLinear,
            id,
            mediaFileUrl,
            clickThroughUrl,
            data,
            duration,
            skippableAfter,
        )
    }
}
