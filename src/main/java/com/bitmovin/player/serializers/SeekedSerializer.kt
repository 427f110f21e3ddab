/*
 * Encodes and decodes the seeked event, which carries no data, as an empty structure whose
 * descriptor declares zero elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object SeekedSerializer : KSerializer<PlayerEvent.Seeked> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Seeked",
        null,
        0,
    )

    override fun serialize(encoder: Encoder, value: PlayerEvent.Seeked) {
        // The empty block still opens and closes a structure, so a format such as JSON writes an
        // empty object.
        encoder.encodeStructure(descriptor) {}
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Seeked {
        return decoder.decodeStructure(descriptor) {
            // In non-sequential mode exactly one index is read. The input must end right away, and
            // any element index makes decoding fail with UnknownFieldException.
            if (!decodeSequentially()) {
                val index = decodeElementIndex(descriptor)
                if (index != CompositeDecoder.DECODE_DONE) {
                    throw UnknownFieldException(index)
                }
            }
            // The new event is returned from inside decodeStructure, so the structure is closed
            // only after the emptiness check has passed.
            PlayerEvent.Seeked()
        }
    }
}
