/*
 * Maps SourceEvent.AudioQualityChanged to a two-element structure of "sourceQuality" and
 * "targetQuality", which hold its old and new AudioQuality, and reads it back. Both elements go
 * through a contextual AudioQuality serializer with no fallback, so the format's serializers
 * module has to supply one. The elements may hold null but are not optional. deserialize records
 * in a bit mask which elements arrived and fails if either is missing, while serialize always
 * writes both.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AudioQualityChangedSerializer : KSerializer<SourceEvent.AudioQualityChanged> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualityChanged") {
        // There is no isOptional flag here, so both elements count as required, both for the
        // decoder and for the missing-field check.
        element("sourceQuality", ContextualSerializer(AudioQuality::class, null, emptyArray()).descriptor)
        element("targetQuality", ContextualSerializer(AudioQuality::class, null, emptyArray()).descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualityChanged {
        var sourceQuality: AudioQuality? = null
        var targetQuality: AudioQuality? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) { // sequential decoding protocol
                sourceQuality = decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class, null, emptyArray()))
                targetQuality = decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioQuality::class, null, emptyArray()))
                // The sequential path reads both elements, so both bits are set at once.
                seen = 3
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            sourceQuality = decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class, null, emptyArray()), sourceQuality)
                            // Bit value 1 marks element 0 and bit value 2 marks element 1; the
                            // full mask 3 means both were seen.
                            seen = seen or 1
                        }
                        1 -> {
                            targetQuality =
                                decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioQuality::class, null, emptyArray()), targetQuality)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Example: input with only "targetQuality" leaves seen at 2, and 2 and 3 is 2, not 3, so
        // this call reports "sourceQuality" as missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        // The serial names differ from the constructor's: "sourceQuality" feeds oldAudioQuality
        // and "targetQuality" feeds newAudioQuality.
        return SourceEvent.AudioQualityChanged(
            oldAudioQuality = sourceQuality,
            newAudioQuality = targetQuality,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualityChanged) {
        encoder.encodeStructure(descriptor) {
            // A null quality is still written, as an explicit null, so the required-element check
            // passes when the output is decoded again.
            encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class, null, emptyArray()), value.oldAudioQuality)
            encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioQuality::class, null, emptyArray()), value.newAudioQuality)
        }
    }
}
