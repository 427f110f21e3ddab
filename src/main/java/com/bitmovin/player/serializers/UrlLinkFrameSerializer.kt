/*
 * Encodes an ID3 URL link frame by copying its description, URL, id and type into a
 * UrlLinkFrameData and writing it with that class's serializer. The descriptor is shared with
 * UrlLinkFrameData. Deserialization always throws NotImplementedError.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.metadata.id3.UrlLinkFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UrlLinkFrameSerializer : KSerializer<UrlLinkFrame> {

    override val descriptor: SerialDescriptor = UrlLinkFrameData.serializer().descriptor

    override fun serialize(encoder: Encoder, value: UrlLinkFrame) {
        encoder.encodeSerializableValue(UrlLinkFrameData.serializer(), UrlLinkFrameData(value.description, value.url, value.id, value.type))
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing of UrlLinkFrame not implemented")
    }
}
