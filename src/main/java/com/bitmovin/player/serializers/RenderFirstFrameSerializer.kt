/*
 * Serializes RenderFirstFrame, which carries no data, as a structure with no elements, and decodes
 * such a structure back into a new event. Both directions share the zero-element descriptor, so
 * the output is an empty object in a format such as JSON.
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

internal object RenderFirstFrameSerializer : KSerializer<PlayerEvent.RenderFirstFrame> {

    override val descriptor: SerialDescriptor = run {
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.RenderFirstFrame", null, 0)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.RenderFirstFrame {
        val descriptor = descriptor
        var unknownIndex = CompositeDecoder.DECODE_DONE

        decoder.beginStructure(descriptor).run {
            // A sequential decoder has no elements to hand over here, so this branch reads
            // nothing.
            if (decodeSequentially()) {
                //do nothing
            } else while (true) {
                unknownIndex = decodeElementIndex(descriptor)

                // The loop exits on DECODE_DONE; any reported index throws, because the descriptor
                // has no index it could match.
                when (unknownIndex) {
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(unknownIndex)
                }
            }

            endStructure(descriptor)

            return PlayerEvent.RenderFirstFrame()
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.RenderFirstFrame) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // Opening and then closing the structure is all that gets written.
        output.endStructure(descriptor)
    }
}
