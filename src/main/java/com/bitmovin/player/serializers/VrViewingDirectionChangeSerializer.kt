// Uses the serialization plugin's internal descriptor class.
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
 * Treats VrViewingDirectionChange as an empty structure with zero elements. Decoding yields a new
 * instance built with no arguments, and encoding writes only the structure's begin and end.
 */
object VrViewingDirectionChangeSerializer : KSerializer<PlayerEvent.VrViewingDirectionChange> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VrViewingDirectionChange", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.VrViewingDirectionChange {
        decoder.beginStructure(descriptor).run {
            // In non-sequential mode, indices are read until DECODE_DONE. With zero elements in
            // the descriptor, any index the decoder reports throws UnknownFieldException.
            if (!decodeSequentially()) {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
        }
        // The result does not depend on the input, because the class has no properties to fill.
        return com.bitmovin.player.api.event.PlayerEvent.VrViewingDirectionChange()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.VrViewingDirectionChange) {
        encoder.beginStructure(descriptor).run {
            // Nothing is written between beginStructure and endStructure, so the output is an
            // empty structure.
            endStructure(descriptor)
        }
    }
}
