/*
 * Converts PlayerEvent.SourceRemoved to and from a structure with two required elements, "source"
 * at index 0 and "index" at index 1. Decoding sets bit 0b1 or 0b10 as each element arrives and
 * throws unless both are present. Both directions resolve Source through the same
 * ContextualSerializer. That serializer uses a contextual Source serializer from the serializers
 * module when one is registered and otherwise falls back to polymorphic serialization.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object SourceRemovedEventSerializer : KSerializer<PlayerEvent.SourceRemoved> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.event.PlayerEvent.SourceRemoved",
            null,
            2,
        ).apply {
            // Declaration order fixes the indices 0 and 1 that the decode and encode calls pass
            // in, and sequential formats rely on that order.
            addElement("source", false)
            addElement("index", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.SourceRemoved {
        val dec = decoder.beginStructure(descriptor)
        var bits0 = 0
        // local0 stays null until element 0 is decoded. The later non-null assertion is safe only
        // because the presence check runs first.
        var local0: Source? = null
        var local1 = 0
        if (dec.decodeSequentially()) {
            // Sequential formats deliver every element in declaration order.
            local0 = dec.decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                null
            )
            local1 = dec.decodeIntElement(descriptor, 1)
            // A sequential pass has just read both elements, so both presence bits are set at
            // once.
            bits0 = 0b11
        } else {
            loop@ while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // The value already held in local0 goes back to the decoder as the
                        // previous value, so a repeated "source" key is decoded with the earlier
                        // result available.
                        local0 = dec.decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                            local0
                        )
                        bits0 = bits0 or 0b1
                    }
                    1 -> {
                        local1 = dec.decodeIntElement(descriptor, 1)
                        bits0 = bits0 or 0b10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        // For example, input that carries only "index" ends with bits0 = 0b10, which differs from
        // 0b11, so the exception reports "source" as missing.
        if (0b11 != bits0) throwMissingFieldException(bits0, 0b11, descriptor)
        // When execution reaches this point, bit 0 is set, which means local0 was assigned by a
        // decode of element 0.
        return PlayerEvent.SourceRemoved(
            local0!!,
            local1
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.SourceRemoved) {
        val out = encoder.beginStructure(descriptor)
        // The serializer matches the one used in deserialize, so a Source written here is read
        // back through the same contextual or polymorphic lookup.
        out.encodeSerializableElement(
            descriptor,
            0,
            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
            value.source
        )
        // "index" is written after "source" to follow descriptor order, which sequential decoders
        // expect.
        out.encodeIntElement(descriptor, 1, value.index)
        out.endStructure(descriptor)
    }
}
