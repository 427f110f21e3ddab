/*
 * Converts the player's playlist-transition event, which holds the source left and the source
 * entered, to and from a two-element structure with kotlinx.serialization. Both elements are
 * required, so serialize always writes both and deserialize throws unless both were read. The from
 * element is encoded and decoded with the polymorphic serializer for Source directly, while to
 * goes through a contextual lookup that falls back to that polymorphic serializer. Each side of
 * each element must keep using the same serializer as its counterpart.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent.PlaylistTransition
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PlaylistTransitionSerializer : KSerializer<PlaylistTransition> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.PlaylistTransition") {
        element<Source>("from")
        element<Source>("to")
    }

    override fun serialize(encoder: Encoder, value: PlaylistTransition) {
        encoder.beginStructure(descriptor).also {
            // Element 0 resolves the concrete Source subtype through polymorphic registration
            // alone, with no contextual lookup, matching how element 0 is decoded.
            it.encodeSerializableElement(descriptor, 0, PolymorphicSerializer(Source::class), value.from)
            it.encodeSerializableElement(
                descriptor,
                1,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                value.to
            )
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlaylistTransition {
        val composite = decoder.beginStructure(descriptor)
        var from: Source? = null
        var to: Source? = null
        // Bit n is set once element n has been decoded
        var seen = 0

        // In sequential mode both elements arrive in order, so both are read directly and seen
        // becomes 3, marking both bits.
        if (composite.decodeSequentially()) {
            from = composite.decodeSerializableElement(descriptor, 0, PolymorphicSerializer(Source::class))
            to = composite.decodeSerializableElement(
                descriptor,
                1,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray())
            )
            seen = 3
        } else {
            // Keyed input may name elements in any order; an index outside 0 and 1 raises
            // UnknownFieldException, and DECODE_DONE ends the loop.
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        from = composite.decodeSerializableElement(descriptor, 0, PolymorphicSerializer(Source::class), from)
                        seen = seen or 1
                    }
                    1 -> {
                        to = composite.decodeSerializableElement(
                            descriptor,
                            1,
                            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                            to
                        )
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)

        // Mask 3 covers both elements: if only to was read, seen is 2, 3 and inv(2) gives 1, and
        // the exception lists from.
        if (seen and 3 != 3) {
            val missingFields = (0 until descriptor.elementsCount)
                .filter { (3 and seen.inv()) and (1 shl it) != 0 }
                .map(descriptor::getElementName)
            throw MissingFieldException(missingFields, descriptor.serialName)
        }
        // Both values are non-null here because the check above confirmed that both bits were set.
        return PlaylistTransition(
            from!!,
            to!!
        )
    }
}
