/*
 * Converts a PlayerEvent.PlaybackFinished to and from an empty structure, since the event carries
 * no data: deserialize checks that the input holds no elements and builds a new event, and
 * serialize writes only the opening and closing of a structure.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = PlayerEvent.PlaybackFinished::class)
internal object PlaybackFinishedSerializer : KSerializer<PlayerEvent.PlaybackFinished> {

    override fun deserialize(decoder: Decoder): PlayerEvent.PlaybackFinished {
        val s = decoder.beginStructure(descriptor)
        // In sequential mode the format supplies elements in order without indices, and with zero
        // elements there is nothing to read.
        if (!s.decodeSequentially()) {
            // PlaybackFinished has no properties, so any element index is unknown
            val index = s.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }

        // Must still be called so the decoder consumes the closing of the structure, leaving the
        // input positioned after it.
        s.endStructure(descriptor)
        return PlayerEvent.PlaybackFinished()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PlaybackFinished) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
