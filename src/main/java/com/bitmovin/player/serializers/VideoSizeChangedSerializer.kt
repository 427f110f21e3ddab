/*
 * Converts PlayerEvent.VideoSizeChanged to and from a structure with three elements: width and
 * height as ints at indices 0 and 1, and aspectRatio as a float at index 2. Decoding follows
 * either the sequential path or an index loop. Each element read sets one bit in a mask, and after
 * the structure ends all three bits must be present or a missing-field exception is thrown.
 * Encoding writes the three values in index order, which is the order the sequential path expects.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object VideoSizeChangedSerializer : KSerializer<PlayerEvent.VideoSizeChanged> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VideoSizeChanged", null, 3).apply {
            addElement("width", false)
            addElement("height", false)
            addElement("aspectRatio", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.VideoSizeChanged {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // The zero values are placeholders, and the mask tells a real zero apart from a missing
        // element.
        var width = 0
        var height = 0
        var aspectRatio = 0.0f
        // Bit mask of the elements read so far
        var seen = 0
        if (compositeDecoder.decodeSequentially()) {
            width = compositeDecoder.decodeIntElement(descriptor, 0)
            height = compositeDecoder.decodeIntElement(descriptor, 1)
            aspectRatio = compositeDecoder.decodeFloatElement(descriptor, 2)
            // 7 is 1 or 2 or 4, one bit for each of width, height and aspectRatio, all read in the
            // sequential path.
            seen = 7
        } else {
            var reading = true
            while (reading) {
                // Indices may arrive in any order or repeat; a repeated index overwrites the value
                // and sets the same bit again.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        width = compositeDecoder.decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        height = compositeDecoder.decodeIntElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        aspectRatio = compositeDecoder.decodeFloatElement(descriptor, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // For example, width and aspectRatio without height give seen = 1 or 4 = 5, and 5 and 7 =
        // 5, which is not 7, so height is reported missing.
        if ((seen and 7) != 7) {
            throwMissingFieldException(seen, 7, descriptor)
        }
        // The values are passed to the constructor positionally, so this order must match the
        // constructor's parameter order.
        return PlayerEvent.VideoSizeChanged(width, height, aspectRatio)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.VideoSizeChanged) {
        // The encoding order follows the descriptor indices 0, 1 and 2, so a sequential decoder
        // reads the values back correctly.
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeIntElement(descriptor, 0, value.width)
        compositeEncoder.encodeIntElement(descriptor, 1, value.height)
        compositeEncoder.encodeFloatElement(descriptor, 2, value.aspectRatio)
        compositeEncoder.endStructure(descriptor)
    }
}
