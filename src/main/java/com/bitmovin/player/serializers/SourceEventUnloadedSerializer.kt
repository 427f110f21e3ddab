/*
 * Handles SourceEvent.Unloaded, which carries no fields, as a structure with zero elements.
 * Serializing opens and closes an empty structure. Deserializing consumes that structure and
 * returns a fresh Unloaded instance, throwing UnknownFieldException for any element index the
 * decoder reports.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SourceEventUnloadedSerializer : KSerializer<SourceEvent.Unloaded> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.Unloaded",
        null,
        0,
    )

    override fun serialize(encoder: Encoder, value: SourceEvent.Unloaded) {
        // The empty block still emits the start and end of a structure, for example {} in JSON, so
        // the shape matches the descriptor.
        encoder.encodeStructure(descriptor) {}
    }

    override fun deserialize(decoder: Decoder): SourceEvent.Unloaded {
        decoder.decodeStructure(descriptor) {
            // In sequential mode there is nothing to read, because the descriptor has zero
            // elements. Otherwise the loop runs until DECODE_DONE, and any other index throws
            // because no index is valid.
            if (!decodeSequentially()) {
                loop@while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }

        return SourceEvent.Unloaded()
    }
}
