/*
 * Encodes an AdItem by copying its position and ad tags into one of two surrogate shapes, chosen
 * by how many sources it has, and always marks the type as Ima. Exactly one source gives a single
 * tag string, while zero or several sources give a list of AdItemPropertyUrl wrappers. Only
 * encoding is supported; decoding throws.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import exceptions.NotImplementedException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes an [AdItem] to either a Surrogate class with single source
 * or with multiple sources.
 */
internal object AdItemSerializer : KSerializer<AdItem> {
    override val descriptor: SerialDescriptor = SingleSourceAdItemSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedException("Deserialization of AdItem not implemented")
    }

    override fun serialize(encoder: Encoder, value: AdItem) {
        // A sources list of size 0 also falls to the else branch and produces an empty tag list.
        if (value.sources.size == 1) {
            val ad = SingleSourceAdItemSurrogate(
                type = AdSourceType.Ima,
                position = value.position,
                tag = value.sources[0].tag
            )
            encoder.encodeSerializableValue(SingleSourceAdItemSurrogate.serializer(), ad)
        } else {
            val ad = MultiSourceAdItemSurrogate(
                type = AdSourceType.Ima,
                position = value.position,
                tag = value.sources.map { AdItemPropertyUrl(it.tag) }
            )
            encoder.encodeSerializableValue(MultiSourceAdItemSurrogate.serializer(), ad)
        }
    }
}
