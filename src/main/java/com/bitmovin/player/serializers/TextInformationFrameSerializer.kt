/*
 * Writes a TextInformationFrame by copying its description, value, id and type into a
 * TextInformationFrameSurrogate, then encoding that with the surrogate's generated serializer. The
 * descriptor comes from the same serializer, so the declared shape matches what is written.
 * Decoding always throws NotImplementedException.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.metadata.id3.TextInformationFrame
import errors.NotImplementedException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TextInformationFrameSerializer : KSerializer<TextInformationFrame> {
    override val descriptor: SerialDescriptor = TextInformationFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): TextInformationFrame {
        throw NotImplementedException("Deserializing of TextInformationFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: TextInformationFrame) {
        // The surrogate's serializer decides the element names and order, so this object adds no
        // layout of its own.
        encoder.encodeSerializableValue(
            TextInformationFrameSurrogate.serializer(), TextInformationFrameSurrogate(
                description = value.description,
                value = value.value,
                id = value.id,
                type = value.type
            )
        )
    }
}
