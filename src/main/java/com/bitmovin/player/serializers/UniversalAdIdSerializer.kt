/*
 * Converts a VAST universal ad id, made of a registry name and a value, to and from a two-element
 * structure with kotlinx.serialization. Both strings are written as nullable, so a null field is
 * encoded as an explicit null rather than dropped, and deserialize reads them back as nullable.
 * Decoding still requires each key to be present, recording them in a bitmask in the same way as
 * the event serializers beside it.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.vast.UniversalAdId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UniversalAdIdSerializer : KSerializer<UniversalAdId> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.advertising.vast.UniversalAdId") {
        element<String>("idRegistry")
        element<String>("value")
    }

    override fun serialize(encoder: Encoder, value: UniversalAdId) {
        encoder.beginStructure(descriptor).also {
            it.encodeNullableSerializableElement(descriptor, 0, String.Companion.serializer(), value.idRegistry)
            it.encodeNullableSerializableElement(descriptor, 1, String.Companion.serializer(), value.value)
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UniversalAdId {
        val composite = decoder.beginStructure(descriptor)
        var idRegistry: String? = null
        var value: String? = null
        // Bit n is set once element n has been decoded
        var seen = 0

        // Sequential formats supply both strings in order, so seen is set to 3 directly.
        if (composite.decodeSequentially()) {
            idRegistry = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer())
            value = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer())
            seen = 3
        } else {
            // Each key sets its bit even when its value decodes to null; if a key appears twice,
            // the variable takes the latest decoded result, with the earlier one passed as the old
            // value.
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        idRegistry = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), idRegistry)
                        seen = seen or 1
                    }
                    1 -> {
                        value = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), value)
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)

        // Checks presence, not content: an idRegistry that is present but null passes, while an
        // absent value key leaves seen at 1 and the exception lists value.
        if (seen and 3 != 3) {
            val missingFields = (0 until descriptor.elementsCount)
                .filter { (3 and seen.inv()) and (1 shl it) != 0 }
                .map(descriptor::getElementName)
            throw MissingFieldException(missingFields, descriptor.serialName)
        }

        // Either argument may be null here, since only the presence of each key was checked.
        return UniversalAdId(idRegistry, value)
    }
}
