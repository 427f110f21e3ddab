/*
 * Converts PlayerEvent.CastStart to and from an empty structure. The descriptor declares no
 * elements. serialize opens and closes the structure without writing anything. deserialize only
 * checks that nothing but the end of the structure follows, then builds a fresh event.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
object CastStartSerializer : KSerializer<PlayerEvent.CastStart> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastStart")

    override fun deserialize(decoder: Decoder): PlayerEvent.CastStart {
        return decoder.decodeStructure(descriptor) {
            // In sequential mode there is nothing to read, so the end check is skipped.
            if (!decodeSequentially()) {
                // There are no elements, so anything but the end of the structure is unknown
                val index = decodeElementIndex(descriptor)
                // With no declared elements, the first index must already be the end marker. Any
                // element index, such as 0, raises an error.
                if (index != CompositeDecoder.DECODE_DONE) {
                    throw SerializationException("Unknown index $index")
                }
            }
            // The event carries no data, so each successful decode creates a new, identical
            // instance.
            PlayerEvent.CastStart()
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStart) = encoder.encodeStructure(descriptor) {}
}
