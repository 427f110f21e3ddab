/*
 * Converts SeekPosition values to and from a two-element structure: a Source at index 0 and a
 * Double time at index 1. Both directions share the descriptor, so its element order fixes the
 * indices used in every encode and decode call. serialize writes both elements in index order.
 * deserialize reads them either sequentially or by index lookup, records which ones arrived in a
 * bit mask, and fails if either is absent before building the result.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SeekPositionSerializer : KSerializer<SeekPosition> {
    /**
     * The source element uses a contextual serializer with a polymorphic fallback. A Source
     * serializer registered in the format's serializers module is used first, and polymorphic
     * handling is used otherwise.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.data.SeekPosition") {
        element(
            "source",
            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()).descriptor,
        )
        element<Double>("time")
    }

    override fun deserialize(decoder: Decoder): SeekPosition {
        val dec = decoder.beginStructure(descriptor)

        // Stays null until element 0 is read; the cast at the end is reached only after the mask
        // check proves bit 1 was set.
        var settings: Source? = null
        var time: Double = 0.0
        // Bit mask of the elements that have been read
        var seen = 0

        // A format that decodes sequentially supplies every element in descriptor order, so both
        // are read directly and the mask is set to 3, meaning both bits are set.
        if (dec.decodeSequentially()) {
            settings = dec.decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                null,
            )
            time = dec.decodeDoubleElement(descriptor, 1)
            seen = 3
        } else {
            // Otherwise the format names each element by index until DECODE_DONE. A repeated index
            // overwrites the earlier value, and the previous Source is passed in as previousValue.
            loop@ while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        settings = dec.decodeSerializableElement(
                            descriptor,
                            index,
                            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                            settings,
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        time = dec.decodeDoubleElement(descriptor, index)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        dec.endStructure(descriptor)

        // Example: if only time arrived, seen is 2, and 2 and 3 gives 2, which is not 3, so a
        // missing-field exception naming source is thrown.
        if (seen and 3 != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        return SeekPosition(
            settings as Source,
            time,
        )
    }

    /**
     * Writes source, then time, at the same indices the descriptor declares, so the deserializer's
     * index lookup matches.
     */
    override fun serialize(encoder: Encoder, value: SeekPosition) {
        val structure = encoder.beginStructure(descriptor)

        structure.encodeSerializableElement(
            descriptor,
            0,
            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
            value.source,
        )
        structure.encodeDoubleElement(descriptor, 1, value.time)

        structure.endStructure(descriptor)
    }
}
