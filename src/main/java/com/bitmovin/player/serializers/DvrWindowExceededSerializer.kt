/*
 * Maps the field-less DvrWindowExceeded event to an empty structure and back. The descriptor
 * declares zero elements, so writing emits only the structure's start and end, and reading
 * consumes one structure and returns a new event.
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

internal object DvrWindowExceededSerializer : KSerializer<PlayerEvent.DvrWindowExceeded> {

    override val descriptor: SerialDescriptor = run {
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.DvrWindowExceeded", null, 0)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.DvrWindowExceeded {
        val descriptor = descriptor
        var unknownIndex = CompositeDecoder.DECODE_DONE

        decoder.beginStructure(descriptor).run {
            // With no elements declared, there is nothing to read in sequential mode.
            if (decodeSequentially()) {
                //do nothing
            } else while (true) {
                unknownIndex = decodeElementIndex(descriptor)

                // Only DECODE_DONE ends the loop; any element index the decoder reports throws
                // UnknownFieldException, because none is declared.
                when (unknownIndex) {
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(unknownIndex)
                }
            }

            endStructure(descriptor)

            // No state is decoded, so the event is built from scratch.
            return PlayerEvent.DvrWindowExceeded()
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.DvrWindowExceeded) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.endStructure(descriptor)
    }
}
