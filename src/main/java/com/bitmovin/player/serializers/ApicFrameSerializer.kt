/*
 * Encodes an ApicFrame by copying its MIME type, description, picture type, raw picture bytes, id
 * and type into an ApicFrameSurrogate. It then writes that surrogate with the surrogate's own
 * serializer.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.metadata.id3.ApicFrame
import exceptions.NotImplementedException

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ApicFrameSerializer : KSerializer<ApicFrame> {
    /**
     * Reusing the surrogate's descriptor keeps the declared shape the same as what serialize
     * writes, because the encoder receives the surrogate and not the frame.
     */
    override val descriptor = ApicFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): ApicFrame {
        throw NotImplementedException("Deserializing ApicFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: ApicFrame) {
        val surrogate = ApicFrameSurrogate(
            value.mimeType,
            value.description,
            value.pictureType,
            value.pictureData,
            value.id,
            value.type,
        )

        encoder.encodeSerializableValue(ApicFrameSurrogate.serializer(), surrogate)
    }
}
