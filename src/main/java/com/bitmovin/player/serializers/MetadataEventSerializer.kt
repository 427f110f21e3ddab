/*
 * Converts a player metadata event to and from a two-element structure holding a contextually
 * serialized Metadata value and a type string. Encoding writes both elements in index order.
 * Decoding fills locals, records each element it finds as a bit in seen, and builds the event only
 * when both bits are set. The descriptor at the bottom defines the names and indexes that both
 * directions rely on.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object MetadataEventSerializer : KSerializer<PlayerEvent.Metadata> {
    override fun deserialize(decoder: Decoder): PlayerEvent.Metadata {
        val composite = decoder.beginStructure(descriptor)
        var metadata: Metadata? = null
        var type: String? = null
        var seen = 0
        // In sequential mode both elements are read in order, so seen goes straight to 3 with both
        // bits set.
        if (composite.decodeSequentially()) {
            metadata = composite.decodeSerializableElement(descriptor, 0, ContextualSerializer(Metadata::class), null)
            type = composite.decodeStringElement(descriptor, 1)
            seen = 3
        } else {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // If the "metadata" key appears more than once, the value decoded earlier
                        // is passed as the old value.
                        metadata = composite.decodeSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(Metadata::class),
                                metadata
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        type = composite.decodeStringElement(descriptor, 1)
                        // Bit 2 marks "type" and bit 1 marks "metadata", so the two together make
                        // 3.
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // For example, input with only "type" leaves seen at 2, and 2 and 3 is 2, so this throws
        // reporting "metadata" as missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both casts hold because the check above proves each local was assigned.
        return PlayerEvent.Metadata(metadata as Metadata, type as String)
    }

    // The metadata is encoded contextually, so its serializer is resolved at runtime
    override fun serialize(encoder: Encoder, value: PlayerEvent.Metadata) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, ContextualSerializer(Metadata::class), value.metadata)
        encodeStringElement(descriptor, 1, value.type)
    }

    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Metadata", null, 2).apply {
                addElement("metadata", false)
                addElement("type", false)
            }
}
