/*
 * Encodes the Muted player event as an empty structure and decodes one back into a new
 * PlayerEvent.Muted, which takes no constructor arguments.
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

internal object MutedEventSerializer : KSerializer<PlayerEvent.Muted> {
    /**
     * Zero elements: the structure's name is its only content.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Muted", null, 0
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.Muted {
        val compositeDecoder = decoder.beginStructure(descriptor)

        // In index-by-index mode the loop accepts only the end marker, and any element index the
        // format reports throws UnknownFieldException; sequential mode needs no reads at all.
        if (!compositeDecoder.decodeSequentially()) {
            var decoding = true
            while (decoding) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The structure must still be closed so the format can consume its end.
        compositeDecoder.endStructure(descriptor)

        return PlayerEvent.Muted()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Muted) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.endStructure(descriptor)
    }
}
