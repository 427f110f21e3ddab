// Uses the library's published-internal descriptor.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The event is encoded as a structure with zero elements, so nothing about the instance reaches
 * the output, and decoding always creates a fresh instance.
 */
internal object CastTimeUpdatedSerializer : KSerializer<PlayerEvent.CastTimeUpdated> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastTimeUpdated", null, 0)
    
    override fun serialize(encoder: Encoder, value: PlayerEvent.CastTimeUpdated) {
        // Even with no elements, beginning and ending the structure lets formats write an empty
        // object rather than nothing.
        encoder.encodeStructure(descriptor) {
            
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastTimeUpdated {
        val composite = decoder.beginStructure(descriptor)
        // Sequential mode has nothing to read. Otherwise, the loop exists only to consume input
        // until DECODE_DONE.
        if (!composite.decodeSequentially()) {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }
                    else -> {
                        // With zero declared elements, every reported index is unknown and causes
                        // decoding to fail.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        composite.endStructure(descriptor)
        // The result comes from the no-argument constructor, so no decoded data influences it.
        return PlayerEvent.CastTimeUpdated()
    }
}
