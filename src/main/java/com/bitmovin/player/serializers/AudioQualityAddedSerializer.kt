// Uses the serialization plugin's internal descriptor class and missing-field helper.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes AudioQualityAdded as a structure with one required element, audioQuality. That
 * element's serializer is looked up contextually from the AudioQuality class, so the serializers
 * module of the encoder or decoder must provide one.
 */
object AudioQualityAddedSerializer : KSerializer<SourceEvent.AudioQualityAdded> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualityAdded", null, 1).apply {
            // Passing false marks audioQuality as not optional, so deserialize reports it as
            // missing when the input lacks it.
            addElement("audioQuality", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualityAdded {
        decoder.beginStructure(descriptor).run {
            // Bit 0 (value 1) records that element 0, audioQuality, has been read; the
            // missing-field check below relies on it.
            var bitField0 = 0
            var local0: com.bitmovin.player.api.media.audio.quality.AudioQuality? = null

            // In sequential mode the decoder supplies elements in descriptor order with none left
            // out, so element 0 is read once, directly, without asking for indices.
            if (decodeSequentially()) { // sequential decoding protocol
                local0 = decodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(com.bitmovin.player.api.media.audio.quality.AudioQuality::class),
                    null
                )
                bitField0 = bitField0.or(1)
            } else {
                // Otherwise indices arrive in any order until DECODE_DONE. A repeated index 0
                // passes the earlier value as the old value, and any other index throws
                // UnknownFieldException.
                loop@while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            local0 = decodeSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(com.bitmovin.player.api.media.audio.quality.AudioQuality::class),
                                local0
                            )
                            bitField0 = bitField0.or(1)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Closes the structure opened above before the required-field check runs.
            endStructure(descriptor)
            // With no audioQuality in the input, bitField0 stays 0 and 0 and 1 gives 0, which
            // differs from 1, so a missing-field error naming the element from the descriptor is
            // thrown.
            if (1 != bitField0.and(1)) throwMissingFieldException(bitField0, 1, descriptor)
            // Reached only after bit 0 was set, so local0 holds the decoded quality.
            return com.bitmovin.player.api.event.SourceEvent.AudioQualityAdded(local0!!)
        }
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualityAdded) {
        encoder.beginStructure(descriptor).run {
            // Always writes element 0, because the descriptor has no optional elements to skip.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(com.bitmovin.player.api.media.audio.quality.AudioQuality::class), value.audioQuality)
            endStructure(descriptor)
        }
    }
}
