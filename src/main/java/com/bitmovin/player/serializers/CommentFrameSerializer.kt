/*
 * Serializes an ID3 CommentFrame by copying its language, description, text, id and type into a
 * CommentFrameSurrogate. That surrogate is then handed to its generated serializer, whose
 * descriptor is reused so the declared shape matches what is written. Conversion is one-way:
 * deserialize always throws NotImplementedError.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.metadata.id3.CommentFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CommentFrameSerializer : KSerializer<CommentFrame> {
    override val descriptor: SerialDescriptor = CommentFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing CommentFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: CommentFrame) {
        CommentFrameSurrogate(
            language = value.language,
            description = value.description,
            text = value.text,
            id = value.id,
            type = value.type,
        ).let { encoder.encodeSerializableValue(CommentFrameSurrogate.serializer(), it) }
    }
}
