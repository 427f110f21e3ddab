/*
 * Encodes PlayerEvent.Active as a structure with no elements and decodes it back into a new event.
 * The descriptor declares zero elements, so encoding only opens and closes the structure. Decoding
 * reads no state from the input and fails if the input names any element.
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
internal object ActiveSerializer : KSerializer<PlayerEvent.Active> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Active", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.Active {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // In sequential mode the decoder reads elements in descriptor order, and with zero
        // elements there is nothing to read.
        if (!compositeDecoder.decodeSequentially()) {
            // The event has no elements, so anything but the end of the structure is unknown
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // A new instance is built on every call because the input carries no data.
        return PlayerEvent.Active()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Active) {
        // Opening and closing the structure is needed so the format still writes an empty object
        // marker.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
