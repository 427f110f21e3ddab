// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for the destroy event, which carries no data: it writes an empty structure and, on
 * decode, reads an empty one and builds a new event.
 */
internal object PlayerDestroyEventSerializer : KSerializer<PlayerEvent.Destroy> {
    /**
     * The descriptor declares zero elements and uses the event's full class name as its serial
     * name.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Destroy",
        null,
        0,
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.Destroy {
        val dec = decoder.beginStructure(descriptor)
        // Decoders that read elements in order skip the index loop; with no elements there is
        // nothing to read before closing the structure.
        if (dec.decodeSequentially()) {
            dec.endStructure(descriptor)
            return PlayerEvent.Destroy()
        }

        while (true) {
            // Any index other than DECODE_DONE throws UnknownFieldException, because the
            // descriptor declares no elements at all.
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)

        return PlayerEvent.Destroy()
    }

    /**
     * Opens and closes the structure without encoding anything from the value, so decoding yields
     * a new Destroy whatever the original instance held.
     */
    override fun serialize(encoder: Encoder, value: PlayerEvent.Destroy) {
        val enc = encoder.beginStructure(descriptor)
        enc.endStructure(descriptor)
    }
}
