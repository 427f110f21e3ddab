/*
 * Encodes a DefaultOverlayAd by copying its seven properties into a DefaultOverlayAdSurrogate and
 * handing that to the surrogate's serializer. Because the descriptor is taken from the same
 * surrogate, the declared schema matches what is actually written.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.ads2.DefaultOverlayAd
import exceptions.NotImplementedException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultOverlayAdSerializer : KSerializer<DefaultOverlayAd> {

    override val descriptor: SerialDescriptor =
        DefaultOverlayAdSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: DefaultOverlayAd) {
        // The arguments are positional, so their order must follow the parameter order of
        // DefaultOverlayAdSurrogate's constructor.
        val surrogate = DefaultOverlayAdSurrogate(
            value.width,
            value.height,
            value.isLinear,
            value.id,
            value.mediaFileUrl,
            value.clickThroughUrl,
            value.data
        )

        encoder.encodeSerializableValue(DefaultOverlayAdSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedException("Deserializing DefaultOverlayAd not implemented")
    }

}
