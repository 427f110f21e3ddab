/*
 * Encodes and decodes a live synchronization entry as a two-element structure: a source string at
 * index 0 and a LiveSynchronizationMethod enum at index 1. serialize writes both elements in that
 * order. deserialize reads them either sequentially or by index, recording each arrival as a bit
 * in seen, and constructs the entry only once both bits are set. Encoding and decoding each build
 * their own EnumSerializer from the same serial name and the enum's values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.live.LiveSynchronizationMethod
import com.bitmovin.player.api.live.SynchronizationConfigEntry

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object SynchronizationConfigEntrySerializer : KSerializer<SynchronizationConfigEntry> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.live.SynchronizationConfigEntry",
        null,
        2,
    ).apply {
        // Neither element is optional, so encoded input must contain both.
        addElement("source", false)
        addElement("method", false)
    }

    override fun serialize(encoder: Encoder, value: SynchronizationConfigEntry) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.source)
            // Keep this serial name and value list identical to the ones in deserialize, so that a
            // written constant decodes back to the same constant.
            encodeSerializableElement(
                descriptor,
                1,
                EnumSerializer(
                    "com.bitmovin.player.api.live.LiveSynchronizationMethod",
                    LiveSynchronizationMethod.values(),
                ),
                value.method,
            )
        }
    }

    override fun deserialize(decoder: Decoder): SynchronizationConfigEntry {
        // These nullable locals hold the values until the seen mask proves that both were read.
        var source: String? = null
        var method: LiveSynchronizationMethod? = null
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                source = decodeStringElement(descriptor, 0)
                method = decodeSerializableElement(
                    descriptor,
                    1,
                    EnumSerializer(
                        "com.bitmovin.player.api.live.LiveSynchronizationMethod",
                        LiveSynchronizationMethod.values(),
                    ),
                    null,
                )
                // The value 3 sets bits 0 and 1 together, because sequential decoding reads every
                // element.
                seen = 3
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            source = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // The current method is passed as the previous value, and a repeated
                            // key replaces it with the newly decoded constant.
                            method = decodeSerializableElement(
                                descriptor,
                                1,
                                EnumSerializer(
                                    "com.bitmovin.player.api.live.LiveSynchronizationMethod",
                                    LiveSynchronizationMethod.values(),
                                ),
                                method,
                            )
                            seen = seen or 2
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // For example, input with only source gives seen = 1, and 1 and 3 is 1, not 3. Decoding
        // then fails naming the missing element before it reaches the non-null assertions below.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both assertions hold because the mask check above guarantees that each variable was
        // assigned a decoded value.
        return SynchronizationConfigEntry(source!!, method!!)
    }
}
