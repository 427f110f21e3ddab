/*
 * Converts a PlayerEvent.TimeShift to and from a kotlinx.serialization structure of two required
 * doubles, position and target. Decoding reads them in order or by index, marks each in a bit
 * mask, and throws unless both were present. Encoding always writes both in index order.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object TimeShiftSerializer : KSerializer<PlayerEvent.TimeShift> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.TimeShift",
        null,
        2
    ).apply {
        addElement("position", false)
        addElement("target", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.TimeShift {
        // The 0.0 starting values never reach the result, because a missing element throws below.
        var position = 0.0
        var target = 0.0
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                position = decodeDoubleElement(descriptor, 0)
                target = decodeDoubleElement(descriptor, 1)
                // Sequential decoding reads both doubles, so both mask bits are set at once.
                seen = 3
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            // A repeated key simply overwrites the earlier position.
                            position = decodeDoubleElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            target = decodeDoubleElement(descriptor, 1)
                            seen = seen or 2
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Example: only target present gives seen 2, and 2 and 3 is 2, so position is reported
        // missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return PlayerEvent.TimeShift(position, target)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.TimeShift) = encoder.encodeStructure(descriptor) {
        // Indices 0 and 1 must match the descriptor order so that sequential readers get position
        // first.
        encodeDoubleElement(descriptor, 0, value.position)
        encodeDoubleElement(descriptor, 1, value.target)
    }
}
