/*
 * Converts a PlayerEvent.Ready, an event with no fields, to and from an empty structure.
 * deserialize opens the structure, accepts only an immediate end marker when decoding by index,
 * closes the structure and then creates a fresh event. serialize writes only the opening and
 * closing of the structure.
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object ReadySerializer: KSerializer<PlayerEvent.Ready> {
    /**
     * The descriptor has zero elements, so no names need to match.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Ready", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.Ready {
        // The Unit.apply block only consumes the input, and run then discards Unit and returns a
        // new event.
        return Unit.apply {
            decoder.beginStructure(descriptor).apply {
                // Sequential decoding of zero elements reads nothing, so only indexed decoding
                // needs the end check.
                if (!decodeSequentially()) {
                    // The event has no elements, so any index other than "done" is unknown
                    val index = decodeElementIndex(descriptor)
                    if (index != CompositeDecoder.DECODE_DONE) {
                        throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
            }
        }.run { PlayerEvent.Ready() }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Ready) {
        return Unit.apply {
            encoder.beginStructure(descriptor).apply {
                endStructure(descriptor)
            }
        }
    }
}
