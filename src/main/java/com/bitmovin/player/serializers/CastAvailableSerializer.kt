/*
 * Serializes the CastAvailable event, which has no fields, as an empty structure and rebuilds a
 * fresh instance from one. The hand-built descriptor declares zero elements, so encoding only
 * opens and closes the structure. Decoding accepts an empty object and rejects any element the
 * format reports.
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

internal object CastAvailableSerializer : KSerializer<PlayerEvent.CastAvailable> {
    /**
     * The element count of 0 is what makes every reported element index unknown during decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastAvailable", null, 0)

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastAvailable) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastAvailable {
        decoder.beginStructure(descriptor).also {
            // Sequential formats have nothing to read here. Indexed formats loop until
            // DECODE_DONE, and any other index throws UnknownFieldException because no elements
            // are declared.
            if (!it.decodeSequentially()) {
                loop@ while (true) {
                    when (val i = it.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }.endStructure(descriptor)

        return PlayerEvent.CastAvailable()
    }
}
