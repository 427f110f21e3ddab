/*
 * Converts a video quality change event to and from a two-element structure whose entries,
 * sourceQuality and targetQuality, hold the previous and new quality. The quality values are
 * encoded and decoded by the VideoQuality serializer that the format's serializers module provides
 * at runtime. Decoding builds the event only once both entries have been seen, whether they arrive
 * in fixed order or are gathered by looping over the indices the format reports.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes both video qualities of the event through contextual serializers.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object VideoPlaybackQualityChangedSerializer : KSerializer<PlayerEvent.VideoPlaybackQualityChanged> {
    /**
     * Positions are fixed: index 0 is the old quality and index 1 the new one, and both serialize
     * and deserialize address elements by these numbers.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VideoPlaybackQualityChanged") {
            element("sourceQuality", ContextualSerializer(VideoQuality::class, null, emptyArray()).descriptor)
            element("targetQuality", ContextualSerializer(VideoQuality::class, null, emptyArray()).descriptor)
        }

    /**
     * Element 0 is always written before element 1, matching the order the sequential branch of
     * deserialize expects.
     */
    override fun serialize(encoder: Encoder, value: PlayerEvent.VideoPlaybackQualityChanged) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            0,
            ContextualSerializer(VideoQuality::class, null, emptyArray()),
            value.oldVideoQuality,
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            1,
            ContextualSerializer(VideoQuality::class, null, emptyArray()),
            value.newVideoQuality,
        )
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.VideoPlaybackQualityChanged {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var oldVideoQuality: VideoQuality? = null
        var newVideoQuality: VideoQuality? = null
        // Bit mask of the elements that were read
        var seen: Int
        // When the format promises sequential decoding, every element arrives in declared order,
        // so both qualities are read straight through and the mask is set to 3 at once.
        if (compositeDecoder.decodeSequentially()) {
            oldVideoQuality = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                null,
            )
            newVideoQuality = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                null,
            )
            seen = 3
        } else {
            seen = 0
            var decoding = true
            while (decoding) {
                // In the general case the format reports element indices one by one until
                // DECODE_DONE; an index outside 0 and 1 ends decoding with SerializationException.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        // Passing the value decoded so far as the previous value means a repeated
                        // key receives what its earlier occurrence produced.
                        oldVideoQuality = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(VideoQuality::class, null, emptyArray()),
                            oldVideoQuality,
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        newVideoQuality = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            ContextualSerializer(VideoQuality::class, null, emptyArray()),
                            newVideoQuality,
                        )
                        seen = seen or 2
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Both keys must appear even when their values are null: input with only targetQuality
        // sets seen to 2, 2 and 3 is 2, not 3, so throwMissingFieldException names sourceQuality
        // as missing.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return PlayerEvent.VideoPlaybackQualityChanged(oldVideoQuality, newVideoQuality)
    }
}
