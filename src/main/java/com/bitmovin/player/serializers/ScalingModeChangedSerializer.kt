/*
 * Converts ScalingModeChanged events to and from a structure with two ScalingMode elements, "from"
 * at index 0 and "to" at index 1. Decoding reads the elements either in fixed order or by asking
 * the decoder for each index. Each element read sets a bit in a mask, and decoding fails unless
 * both bits are set before the event is built. Encoding writes both elements in the same index
 * order as the descriptor.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.ScalingMode
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

internal object ScalingModeChangedSerializer : KSerializer<PlayerEvent.ScalingModeChanged> {
    /**
     * The order of the elements here fixes indices 0 and 1, which both deserialize and serialize
     * rely on, so reordering them would swap from and to.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.ScalingModeChanged") {
        element("from", serialDescriptor<ScalingMode>())
        element("to", serialDescriptor<ScalingMode>())
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PlayerEvent.ScalingModeChanged {
        var from: ScalingMode? = null
        var to: ScalingMode? = null
        // Bit mask of the elements that have been read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // In sequential mode the decoder promises both elements in descriptor order, so they
            // are read without index lookups and the mask is set to 3 (both bits) at once.
            if (decodeSequentially()) {
                from = decodeSerializableElement(descriptor, 0, serializer<ScalingMode>())
                to = decodeSerializableElement(descriptor, 1, serializer<ScalingMode>())
                seen = 3
            } else {
                loop@ while (true) {
                    // -1 ends the structure, and any index other than 0 or 1 raises.
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> break@loop
                        0 -> {
                            from = decodeSerializableElement(descriptor, index, serializer<ScalingMode>(), from)
                            // A duplicate "from" replaces the earlier value, and ORing 1 again
                            // leaves the mask unchanged.
                            seen = seen or 1
                        }
                        1 -> {
                            to = decodeSerializableElement(descriptor, index, serializer<ScalingMode>(), to)
                            seen = seen or 2
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
        }

        // Example: input with only "to" gives seen = 2, and 2 and 3 = 2 ≠ 3, so the missing-field
        // exception reports "from" (bit 0 unset).
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        // The mask check has already shown that both elements were read, so these calls only
        // narrow the nullable locals.
        return PlayerEvent.ScalingModeChanged(
            from = requireNotNull(from),
            to = requireNotNull(to)
        )
    }

    /**
     * Writes index 0 then index 1, matching the descriptor, so the output can be read back in
     * either decoding mode.
     */
    override fun serialize(encoder: Encoder, value: PlayerEvent.ScalingModeChanged) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, serializer<ScalingMode>(), value.from)
        encodeSerializableElement(descriptor, 1, serializer<ScalingMode>(), value.to)
    }
}
