/*
 * Encodes a ChapterTocFrame by copying its fields into a ChapterTocFrameSurrogate and writing that
 * with the surrogate's generated serializer; decoding is not supported and throws.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.metadata.id3.ChapterTocFrame
import exceptions.NotImplementedException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom Serializer for [ChapterTocFrame] that writes it through a surrogate,
 * with its sub-frames collected into an array.
 */
internal object ChapterTocFrameSerializer : KSerializer<ChapterTocFrame> {
    override val descriptor: SerialDescriptor = ChapterTocFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedException("Deserializing ChapterTocFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: ChapterTocFrame) {
        // Sub-frames are fetched by index from 0 to subFrameCount minus 1, so a count of 0 yields
        // an empty array, and a null result from getSubFrame throws NullPointerException through
        // the !! operator.
        val surrogate = ChapterTocFrameSurrogate(
            elementId = value.elementId,
            isRoot = value.isRoot,
            isOrdered = value.isOrdered,
            children = value.children,
            subFrames = Array(value.subFrameCount) { index ->
                value.getSubFrame(index)!!
            },
            subFrameCount = value.subFrameCount,
            id = value.id,
            type = value.type
        )
        encoder.encodeSerializableValue(ChapterTocFrameSurrogate.serializer(), surrogate)
    }
}
