/*
 * Encodes PlayerEvent.CastPlaying as an empty structure and decodes such a structure into a fresh
 * event. The descriptor has zero elements, so serialize only begins and ends a structure.
 * deserialize accepts only an immediate end of structure and throws UnknownFieldException for any
 * element index it is given.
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
internal object CastPlayingSerializer : KSerializer<PlayerEvent.CastPlaying> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastPlaying", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.CastPlaying {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // The sequential path needs no reads here because the descriptor lists no elements.
        if (!compositeDecoder.decodeSequentially()) {
            // The event has no elements, so anything but the end of the structure is unknown
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the event is built, so a format that checks for trailing
        // content can reject it first.
        compositeDecoder.endStructure(descriptor)
        return PlayerEvent.CastPlaying()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastPlaying) {
        // The structure is opened and closed even though nothing is written, so the output keeps
        // the shape the decoder expects.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
