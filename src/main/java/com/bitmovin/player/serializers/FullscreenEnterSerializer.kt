/*
 * Writes the FullscreenEnter event as an empty structure and reads one back into a new instance,
 * since the event has no fields. The descriptor is built by hand with the event's class name and
 * zero elements, and both directions open and close a structure against it. Input that carries any
 * element is refused.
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

internal object FullscreenEnterSerializer : KSerializer<PlayerEvent.FullscreenEnter> {

    /**
     * With no elements declared, any field name the format meets cannot be mapped to an index.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenEnter", null ,0)

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenEnter {
        decoder.beginStructure(descriptor).also {
            // The loop runs only for formats that report element indices. It stops at DECODE_DONE,
            // and for any other index it throws UnknownFieldException.
            if (!it.decodeSequentially()) {
                loop@ while (true) {
                    when (val i = it.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }.endStructure(descriptor)

        return PlayerEvent.FullscreenEnter()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenEnter) {
        // Nothing is encoded between begin and end, so JSON output would be an empty object.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
