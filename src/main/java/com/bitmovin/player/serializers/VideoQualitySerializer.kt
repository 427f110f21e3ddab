/*
 * Encodes and decodes a video quality as a seven-element structure: id, label, bitrate, codec,
 * frame rate, width and height at indices 0 to 6. serialize writes them in that order, and label
 * and codec go through a nullable string serializer so that null survives the round trip.
 * deserialize starts from placeholder locals and reads the elements sequentially or by index. It
 * marks each arrival in a seven-bit mask and builds the VideoQuality only when the mask is full.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.media.video.quality.VideoQuality

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object VideoQualitySerializer : KSerializer<VideoQuality> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.media.video.quality.VideoQuality",
        null,
        7,
    ).apply {
        // All seven elements are declared non-optional, including the nullable label and codec, so
        // each key must be present even when its value is null.
        addElement("id", false)
        addElement("label", false)
        addElement("bitrate", false)
        addElement("codec", false)
        addElement("frameRate", false)
        addElement("width", false)
        addElement("height", false)
    }

    override fun serialize(encoder: Encoder, value: VideoQuality) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            // Label may be null; the nullable element call lets the format write an explicit null
            // instead of failing.
            encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.label)
            encodeIntElement(descriptor, 2, value.bitrate)
            encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.codec)
            encodeFloatElement(descriptor, 4, value.frameRate)
            encodeIntElement(descriptor, 5, value.width)
            encodeIntElement(descriptor, 6, value.height)
        }
    }

    override fun deserialize(decoder: Decoder): VideoQuality {
        var id: String? = null
        var label: String? = null
        // The zero placeholders never reach the result, because the mask check requires every
        // element to have been decoded.
        var bitrate = 0
        var codec: String? = null
        var frameRate = 0F
        var width = 0
        var height = 0
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                label = decodeNullableSerializableElement(descriptor, 1, StringSerializer)
                bitrate = decodeIntElement(descriptor, 2)
                codec = decodeNullableSerializableElement(descriptor, 3, StringSerializer)
                frameRate = decodeFloatElement(descriptor, 4)
                width = decodeIntElement(descriptor, 5)
                height = decodeIntElement(descriptor, 6)
                // 127 is 0x7f, which sets bits 0 through 6, one for each element.
                seen = 127
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            id = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // The earlier label is passed as the previous value, and a repeated
                            // key replaces it with the newly decoded one.
                            label = decodeNullableSerializableElement(descriptor, 1, StringSerializer, label)
                            seen = seen or 2
                        }
                        2 -> {
                            bitrate = decodeIntElement(descriptor, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            codec = decodeNullableSerializableElement(descriptor, 3, StringSerializer, codec)
                            // Each bit follows its index: index 3 sets 0x8 (1 shl 3), index 4 sets
                            // 0x10, and so on up to 0x40 for index 6.
                            seen = seen or 0x8
                        }
                        4 -> {
                            frameRate = decodeFloatElement(descriptor, 4)
                            seen = seen or 0x10
                        }
                        5 -> {
                            width = decodeIntElement(descriptor, 5)
                            seen = seen or 0x20
                        }
                        6 -> {
                            height = decodeIntElement(descriptor, 6)
                            seen = seen or 0x40
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // For example, input missing only height gives seen = 0x3f = 63, and 63 and 0x7f is 63,
        // not 127, so decoding fails naming height. A label decoded as null still counts as seen.
        if ((seen and 0x7f) != 127) {
            throwMissingFieldException(seen, 127, descriptor)
        }
        // requireNotNull cannot fail here, because bit 0 is set only right after id is assigned a
        // decoded string.
        return VideoQuality(
            id = requireNotNull(id),
            label = label,
            bitrate = bitrate,
            codec = codec,
            frameRate = frameRate,
            width = width,
            height = height,
        )
    }
}
