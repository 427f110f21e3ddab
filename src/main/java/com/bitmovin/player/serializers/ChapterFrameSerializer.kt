/*
 * Encodes a ChapterFrame by copying its fields into a ChapterFrameSurrogate and writing that with
 * the surrogate's generated serializer. The descriptor is taken from the same serializer, so it
 * matches the written shape. Decoding is not supported and always throws NotImplementedError.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.metadata.id3.ChapterFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ChapterFrameSerializer : KSerializer<ChapterFrame> {
    override val descriptor: SerialDescriptor = ChapterFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): ChapterFrame {
        throw NotImplementedError("Deserializing ChapterFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: ChapterFrame) {
        // Every field shown is copied unchanged, including subFrames, which goes through whatever
        // serializer the surrogate declares for it.
        encoder.encodeSerializableValue(
            ChapterFrameSurrogate.serializer(),
            ChapterFrameSurrogate(
                chapterId = value.chapterId,
                startTimeMs = value.startTimeMs,
                endTimeMs = value.endTimeMs,
                startOffset = value.startOffset,
                endOffset = value.endOffset,
                subFrames = value.subFrames,
                subFrameCount = value.subFrameCount,
                id = value.id,
                type = value.type,
            ),
        )
    }
}
