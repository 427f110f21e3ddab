/*
 * Converts PlayerEvent.Play to and from a structure with a single required Double element, "time".
 * Decoding reads the element directly when the format decodes sequentially and otherwise walks
 * element indices. A bitmask confirms that "time" was present before the event is built.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object PlayEventSerializer : KSerializer<PlayerEvent.Play> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Play") {
        element<Double>("time")
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Play {
        // 0.0 is only a starting value. The missing-field check below keeps it from reaching the
        // event when "time" is absent.
        var time = 0.0
        var seen = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                time = decodeDoubleElement(descriptor, 0)
                // A sequential read always covers element 0, so the mask is set to its full value.
                seen = 1
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // A repeated "time" key overwrites the earlier value, so the last one
                            // wins.
                            time = decodeDoubleElement(descriptor, index)
                            seen = seen or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // For example, input {} ends with seen at 0, so decoding fails instead of returning
        // Play(0.0).
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        return PlayerEvent.Play(time)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Play) {
        encoder.encodeStructure(descriptor) {
            // Time is always written; no default is skipped on encode.
            encodeDoubleElement(descriptor, 0, value.time)
        }
    }
}
