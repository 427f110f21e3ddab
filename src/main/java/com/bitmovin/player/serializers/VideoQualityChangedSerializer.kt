/*
 * Serializes the VideoQualityChanged source event as a structure of two contextually resolved
 * VideoQuality elements: the old quality at index 0 and the new one at index 1. One descriptor
 * drives both directions, so the indices in every encode and decode call must match its element
 * order. deserialize reads the two qualities either sequentially or by index, sets one bit per
 * element seen, and throws if either is missing. serialize writes them in the same order.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object VideoQualityChangedSerializer : KSerializer<SourceEvent.VideoQualityChanged> {
    /**
     * The serialized keys are sourceQuality for oldVideoQuality and targetQuality for
     * newVideoQuality. The contextual serializers have no fallback, so the format's serializers
     * module must register a VideoQuality serializer or encoding and decoding fail.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.VideoQualityChanged") {
            element("sourceQuality", ContextualSerializer(VideoQuality::class, null, emptyArray()).descriptor)
            element("targetQuality", ContextualSerializer(VideoQuality::class, null, emptyArray()).descriptor)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualityChanged {
        val dec = decoder.beginStructure(descriptor)
        // Both qualities stay null until decoded; the final casts rely on the mask check having
        // confirmed that each one was read.
        var oldVideoQuality: VideoQuality? = null
        var newVideoQuality: VideoQuality? = null
        // Bit mask of the elements that have been read
        var seen = 0
        // In sequential mode, the format guarantees both elements arrive in order, so each is
        // decoded once with no previous value and the mask is set to 3.
        if (dec.decodeSequentially()) {
            oldVideoQuality = dec.decodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                deserializer = ContextualSerializer(VideoQuality::class, null, emptyArray()),
                previousValue = null,
            )
            newVideoQuality = dec.decodeSerializableElement(
                descriptor = descriptor,
                index = 1,
                deserializer = ContextualSerializer(VideoQuality::class, null, emptyArray()),
                previousValue = null,
            )
            seen = 3
        } else {
            // In indexed mode, elements may come in any order until DECODE_DONE. A repeated key
            // replaces the earlier quality, which is passed as previousValue, and any index other
            // than 0 or 1 is rejected.
            loop@ while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop

                    0 -> {
                        oldVideoQuality = dec.decodeSerializableElement(
                            descriptor = descriptor,
                            index = index,
                            deserializer = ContextualSerializer(VideoQuality::class, null, emptyArray()),
                            previousValue = oldVideoQuality,
                        )
                        seen = seen or 1
                    }

                    1 -> {
                        newVideoQuality = dec.decodeSerializableElement(
                            descriptor = descriptor,
                            index = index,
                            deserializer = ContextualSerializer(VideoQuality::class, null, emptyArray()),
                            previousValue = newVideoQuality,
                        )
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        dec.endStructure(descriptor)

        // Example: if only targetQuality arrived, seen is 2, and 2 and 3 gives 2, which differs
        // from 3, so a missing-field exception naming sourceQuality is thrown.
        if (seen and 3 != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        return SourceEvent.VideoQualityChanged(
            oldVideoQuality as VideoQuality,
            newVideoQuality as VideoQuality,
        )
    }

    /**
     * Encodes oldVideoQuality and then newVideoQuality under indices 0 and 1, the order the
     * deserializer's sequential path expects.
     */
    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualityChanged) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = ContextualSerializer(VideoQuality::class, null, emptyArray()),
            value = value.oldVideoQuality,
        )
        structure.encodeSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = ContextualSerializer(VideoQuality::class, null, emptyArray()),
            value = value.newVideoQuality,
        )
        structure.endStructure(descriptor)
    }
}
