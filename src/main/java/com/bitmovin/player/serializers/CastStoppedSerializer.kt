/*
 * Converts the cast-stopped event, which carries no data, to and from an empty structure under the
 * event's qualified name. Serialization writes nothing between the structure's start and end, and
 * deserialization builds a fresh event after confirming that the input holds no elements.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object CastStoppedSerializer : KSerializer<PlayerEvent.CastStopped> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastStopped") {
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PlayerEvent.CastStopped {
        return decoder.decodeStructure(descriptor) {
            // In sequential mode the format guarantees the descriptor's elements, which here are
            // none, so no index is read.
            if (!decodeSequentially()) {
                // the structure has no elements, so anything but the end is unknown
                val index = decodeElementIndex(descriptor)
                if (index != CompositeDecoder.DECODE_DONE) {
                    throw UnknownFieldException(index)
                }
            }
            // A new instance is built each time, and nothing from the input reaches it.
            PlayerEvent.CastStopped()
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStopped) {
        // The empty block still opens and closes the structure, so a format such as JSON produces
        // an empty object rather than nothing.
        encoder.encodeStructure(descriptor) {
        }
    }
}
