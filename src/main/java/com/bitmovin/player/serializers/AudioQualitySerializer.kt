/*
 * Encodes and decodes an AudioQuality as a four-element structure of id, label, bitrate and codec,
 * using a hand-built descriptor whose indices serialize and deserialize must both follow. Decoding
 * records in a bitmask which elements arrived and fails if any is absent, then builds the
 * AudioQuality from the collected values.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object AudioQualitySerializer : KSerializer<AudioQuality> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.media.audio.quality.AudioQuality",
            null,
            4
        ).apply {
            // All four elements are registered as non-optional, so label and codec must be present
            // in the input even though their values may be null; indices 0 to 3 here match the
            // element indices used in both methods.
            addElement("id", false)
            addElement("label", false)
            addElement("bitrate", false)
            addElement("codec", false)
        }

    override fun serialize(encoder: Encoder, value: AudioQuality) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.id)
            encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.label)
            encodeIntElement(descriptor, 2, value.bitrate)
            encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.codec)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): AudioQuality {
        var id: String? = null
        // The 0 is only a placeholder; the bitmask check below rejects input that never set
        // bitrate.
        var bitrate: Int = 0
        var label: String? = null
        var codec: String? = null
        // Bit i is set once element i has been read
        var seenFields = 0

        decoder.beginStructure(descriptor).apply {
            // Sequential decoding reads every element in descriptor order without index lookups,
            // so all four bits are marked at once (15 is binary 1111).
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                label = decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
                bitrate = decodeIntElement(descriptor, 2)
                codec = decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
                seenFields = 15
            } else {
                var shouldContinue = true
                while (shouldContinue) {
                    // Elements may arrive in any order; an index other than 0 to 3 or DECODE_DONE
                    // throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            id = decodeStringElement(descriptor, index)
                            seenFields = seenFields or 1
                        }
                        1 -> {
                            label = decodeNullableSerializableElement(
                                descriptor, index, StringSerializer, label
                            )
                            seenFields = seenFields or 2
                        }
                        2 -> {
                            bitrate = decodeIntElement(descriptor, index)
                            seenFields = seenFields or 4
                        }
                        3 -> {
                            codec = decodeNullableSerializableElement(
                                descriptor, index, StringSerializer, codec
                            )
                            seenFields = seenFields or 8
                        }
                        CompositeDecoder.DECODE_DONE -> shouldContinue = false
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
        }

        // Example: input lacking label sets bits 1, 4 and 8, giving 13; 13 and 15 is 13, not 15,
        // so the missing-field exception reports the label element.
        if ((seenFields and 15) != 15) {
            throwMissingFieldException(seenFields, 15, descriptor)
        }

        // The check above ensures element 0 was read, so id is non-null here.
        return AudioQuality(id = id!!, label = label, bitrate = bitrate, codec = codec)
    }
}
