/*
 * Converts PlayerEvent.SourceAdded to and from a structure with two required elements, "source"
 * and "index". The source is resolved through the format's contextual serializers, with
 * polymorphic handling of Source as the fallback. The index is a plain Int. deserialize records
 * each element it reads in a bitmask and throws if either is missing. serialize always writes both
 * elements in declaration order.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
object SourceAddedSerializer : KSerializer<PlayerEvent.SourceAdded> {
    /**
     * Element order is fixed: 0 is source and 1 is index. The decode and encode paths below use
     * these numbers directly.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.SourceAdded") {
        element(
            "source",
            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()).descriptor,
        )
        element("index", Int.serializer().descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.SourceAdded {
        var source: Source? = null
        // Zero is only a placeholder; the required-field check below stops it from reaching the
        // event when the element is absent.
        var index = 0
        // One bit per element that was read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                source = decodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                )
                index = decodeIntElement(descriptor, 1)
                seen = 3
            } else {
                loop@ while (true) {
                    // The element index gets its own name so it does not shadow the index value
                    // being decoded.
                    when (val elementIndex = decodeElementIndex(descriptor)) {
                        0 -> {
                            source = decodeSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                                source,
                            )
                            seen = seen or 1
                        }
                        1 -> {
                            index = decodeIntElement(descriptor, 1)
                            // Bit 1 (value 2) marks the index element; bit 0 (value 1) marks the
                            // source element.
                            seen = seen or 2
                        }
                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw SerializationException("Unknown index $elementIndex")
                    }
                }
            }
        }

        // Both elements are required
        if ((seen and 3) != 3) {
            // Collects the name of each element whose bit is clear. For example, input holding
            // only index gives seen equal to 2, so missingFields is ["source"].
            val missingFields = (0 until descriptor.elementsCount)
                .filter { (seen and (1 shl it)) == 0 }
                .map { descriptor.getElementName(it) }
            throw MissingFieldException(missingFields, descriptor.serialName)
        }

        // Bit 0 is set only after source was assigned from decodeSerializableElement, which
        // returns a non-nullable Source, so the cast receives a non-null value.
        return PlayerEvent.SourceAdded(
            source = source as Source,
            index = index,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.SourceAdded) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                value.source,
            )
            // The index is written as a primitive int element, matching decodeIntElement on the
            // read side.
            encodeIntElement(descriptor, 1, value.index)
        }
    }
}
