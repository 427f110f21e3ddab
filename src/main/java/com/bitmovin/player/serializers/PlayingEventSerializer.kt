/*
 * Converts PlayerEvent.Playing to and from a kotlinx.serialization structure that holds one
 * required double element, "time". Decoding reads that element either in one sequential pass or
 * through an index loop, records its arrival in a presence bit, and rejects input where the bit is
 * unset. Encoding always writes the element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object PlayingEventSerializer : KSerializer<PlayerEvent.Playing> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Playing", null, 1).apply {
            // The false flag marks "time" as required, so deserialize refuses input that lacks it
            // instead of falling back to a default.
            addElement("time", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.Playing {
        val dec = decoder.beginStructure(descriptor)
        // Bit 0 of bits0 records that "time" was read. local0 keeps its 0.0 placeholder only when
        // that bit stays unset, and in that case the check after the loop throws.
        var bits0 = 0
        var local0 = 0.0
        if (dec.decodeSequentially()) {
            // Sequential formats deliver every element in declaration order.
            local0 = dec.decodeDoubleElement(descriptor, 0)
            bits0 = 0b1
        } else {
            loop@ while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    // The decoder returns DECODE_DONE once the structure has no more keys, which
                    // is the only way out of the loop.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        local0 = dec.decodeDoubleElement(descriptor, 0)
                        // A repeated "time" key overwrites local0, and OR-ing the bit again leaves
                        // it set, so duplicates keep the last value.
                        bits0 = bits0 or 0b1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        // For example, input with no "time" key leaves bits0 at 0, which differs from the mask
        // 0b1, so a missing-field exception naming "time" is thrown before any event is built.
        if (0b1 != bits0) throwMissingFieldException(bits0, 0b1, descriptor)
        return PlayerEvent.Playing(
            local0
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Playing) {
        val out = encoder.beginStructure(descriptor)
        out.encodeDoubleElement(descriptor, 0, value.time)
        out.endStructure(descriptor)
    }
}
