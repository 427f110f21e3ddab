/*
 * Encodes CastPayload as a two-element structure, with currentTime at index 0 and deviceName at
 * index 1, and decodes it back. Decoding collects both values in locals and records each element
 * read as a bit in a mask: 1 for currentTime and 2 for deviceName. It rejects input that lacks
 * either element and then constructs the payload. Encoding writes both elements in index order.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.data.CastPayload
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object CastPayloadSerializer : KSerializer<CastPayload> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.data.CastPayload",
        null,
        2
    ).apply {
        addElement("currentTime", false)
        addElement("deviceName", false)
    }

    override fun deserialize(decoder: Decoder): CastPayload {
        // This is only a placeholder, because if currentTime never arrives the mask check throws
        // before the value can be used.
        var currentTime: Double = 0.0
        var deviceName: String? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                currentTime = decodeDoubleElement(descriptor, 0)
                deviceName = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                // 3 sets both bits, since sequential decoding reads every element in order.
                seen = 3
            } else {
                LOOP@ while (true) {
                    // Elements may arrive in any order, and an index outside 0..1 aborts with
                    // UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@LOOP
                        0 -> {
                            currentTime = decodeDoubleElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            deviceName = decodeNullableSerializableElement(descriptor, 1, String.serializer(), deviceName)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Example: input with only deviceName leaves seen = 2, and 2 and 3 gives 2, not 3, so the
        // missing-field error reports currentTime. A null deviceName still counts as present.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        return CastPayload(
            currentTime = currentTime,
            deviceName = deviceName
        )
    }

    override fun serialize(encoder: Encoder, value: CastPayload) = encoder.encodeStructure(descriptor) {
        encodeDoubleElement(descriptor, 0, value.currentTime)
        encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.deviceName)
    }
}
