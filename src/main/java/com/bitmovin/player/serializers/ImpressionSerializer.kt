/*
 * Converts PlayerEvent.Impression to and from a structure with one required element, "data", that
 * holds ImpressionData. ImpressionData goes through a contextual serializer with no fallback, so
 * the format's serializers module has to supply one for that type. Decoding records in a bitmask
 * which elements it has seen, and it throws a missing-field error when "data" never arrived.
 * Encoding always writes the element.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.ImpressionData
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object ImpressionSerializer : KSerializer<PlayerEvent.Impression> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Impression") {
        // The element descriptor comes from the contextual serializer. The element is not marked
        // optional, which makes it required.
        element("data", ContextualSerializer(ImpressionData::class, null, emptyArray()).descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Impression {
        var data: ImpressionData? = null
        // Bit 0 records that element 0 was decoded. It is the only bit in use, so a value of 1
        // means the structure is complete.
        var seen = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                data = decodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(ImpressionData::class, null, emptyArray()),
                    null,
                )
                // Sequential decoding reads every element, so the mask is set straight to its full
                // value.
                seen = 1
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // The earlier data is passed as the previous value so a format can
                            // merge a repeated key.
                            data = decodeSerializableElement(
                                descriptor,
                                index,
                                ContextualSerializer(ImpressionData::class, null, emptyArray()),
                                data,
                            )
                            // OR keeps the bit set even if the key appears more than once.
                            seen = seen or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // For example, input with no "data" key leaves seen at 0. Since 0 and 1 is 0,
        // throwMissingFieldException reports element 0 against this descriptor.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        // The non-null assertion holds because the check above only passes after element 0 was
        // decoded into a non-null ImpressionData.
        return PlayerEvent.Impression(data!!)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Impression) {
        encoder.encodeStructure(descriptor) {
            // This is written unconditionally, since the field is required and non-null.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(ImpressionData::class, null, emptyArray()),
                value.data,
            )
        }
    }
}
