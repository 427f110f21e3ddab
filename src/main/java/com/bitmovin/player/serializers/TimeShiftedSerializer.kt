/*
 * Encodes and decodes PlayerEvent.TimeShifted as an empty structure with zero elements; decoding
 * checks that nothing is inside and then returns a new TimeShifted instance.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object TimeShiftedSerializer : KSerializer<PlayerEvent.TimeShifted> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.event.PlayerEvent.TimeShifted",
            null,
            0
        )

    override fun deserialize(decoder: Decoder): PlayerEvent.TimeShifted {
        decoder.beginStructure(descriptor).apply {
            if (!decodeSequentially()) {
                // The event has no elements, so anything but the end of the structure is unknown
                val index = decodeElementIndex(descriptor)
                // A single decodeElementIndex call is enough because the first index must already
                // be DECODE_DONE; any element in the input makes it throw.
                if (index != CompositeDecoder.DECODE_DONE) {
                    throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
        }
        return PlayerEvent.TimeShifted()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.TimeShifted) {
        // Opening and immediately closing the structure writes an empty container, for example {}
        // in JSON.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
