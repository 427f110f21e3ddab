/*
 * Converts a SourceEvent.MetadataParsed to and from a structure with two required elements,
 * metadata and type. deserialize gathers the elements in sequential or indexed order and tracks
 * the ones it read in a bit mask. It fails if either element is missing and only then builds the
 * event. serialize always writes both elements in descriptor order. Metadata goes through a
 * contextual serializer with no fallback, so the serializers module in use must supply one for
 * Metadata.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object MetadataParsedSerializer: KSerializer<SourceEvent.MetadataParsed> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.MetadataParsed", null, 2).apply {
        // Both elements are non-optional, which the bit mask check below enforces.
        addElement("metadata", false)
        addElement("type", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.MetadataParsed {
        // With no fallback, decoding fails when the module has no serializer registered for
        // Metadata.
        val metadataSerializer = ContextualSerializer(Metadata::class, null, emptyArray())
        var metadata: Metadata? = null
        var type: String? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.beginStructure(descriptor).apply {
            if (decodeSequentially()) {
                metadata = decodeSerializableElement(descriptor, 0, metadataSerializer, null)
                type = decodeStringElement(descriptor, 1)
                // Sequential mode delivers every element, so both bits are set at once: 1 for
                // metadata or 2 for type gives 3.
                seen = 3
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            metadata = decodeSerializableElement(descriptor, 0, metadataSerializer, metadata)
                            seen = seen or 1
                        }
                        1 -> {
                            type = decodeStringElement(descriptor, 1)
                            // Each element sets its own bit, so input holding only type leaves
                            // seen at 2.
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
        }

        // The required mask is 3, so with seen at 2 this check fails and reports metadata as
        // missing, which keeps the !! below from meeting a null from an absent field.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return SourceEvent.MetadataParsed(metadata!!, type!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.MetadataParsed) {
        return Unit.apply {
            encoder.beginStructure(descriptor).apply {
                encodeSerializableElement(descriptor, 0, ContextualSerializer(Metadata::class, null, emptyArray()), value.metadata)
                encodeStringElement(descriptor, 1, value.type)
                endStructure(descriptor)
            }
        }
    }
}
