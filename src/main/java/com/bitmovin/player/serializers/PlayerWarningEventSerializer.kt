// PluginGeneratedSerialDescriptor and throwMissingFieldException are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Encodes a player warning as a two-element structure: the code through
 * PlayerWarningCodeSerializer at index 0 and the message string at index 1.
 */
internal object PlayerWarningEventSerializer : KSerializer<PlayerEvent.Warning> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Warning",
        null,
        2,
    ).apply {
        // Both elements are added as non-optional, so decoding requires each of them.
        addElement("code", false)
        addElement("message", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Warning {
        val dec = decoder.beginStructure(descriptor)
        // Bitmask of decoded elements: bit 1 marks the code and bit 2 the message, so 3 means both
        // were read.
        var flag = 0
        var codeName: PlayerWarningCode? = null
        var messageName: String? = null

        if (dec.decodeSequentially()) {
            // Sequential decoding reads both elements in declared order and then marks both bits
            // at once.
            codeName = dec.decodeSerializableElement(descriptor, 0, PlayerWarningCodeSerializer)
            messageName = dec.decodeStringElement(descriptor, 1)
            flag = 3
        } else {
            while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // Any code decoded earlier is passed as the previous value, for input that
                        // repeats the key.
                        codeName = dec.decodeSerializableElement(descriptor, 0, PlayerWarningCodeSerializer, codeName)
                        flag = flag or 1
                    }
                    1 -> {
                        messageName = dec.decodeStringElement(descriptor, 1)
                        flag = flag or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)

        // Keeps only the two known bits and compares them with 3; e.g. after reading only the
        // code, flag is 1, 3 != 1, and throwMissingFieldException reports the absent message.
        if (3 != flag and 3) {
            throwMissingFieldException(flag, 3, descriptor)
        }
        // Both non-null assertions hold here because the flag check above passed.
        return PlayerEvent.Warning(codeName!!, messageName!!)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Warning) {
        val enc = encoder.beginStructure(descriptor)
        // Writes the elements at the same indices, and in the same order, that deserialize reads
        // them.
        enc.encodeSerializableElement(descriptor, 0, PlayerWarningCodeSerializer, value.code)
        enc.encodeStringElement(descriptor, 1, value.message)
        enc.endStructure(descriptor)
    }
}
