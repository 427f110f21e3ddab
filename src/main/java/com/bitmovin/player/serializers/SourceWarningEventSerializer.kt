// PluginGeneratedSerialDescriptor and throwMissingFieldException are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Encodes a source warning as a two-element structure: the code through
 * SourceWarningCodeSerializer at index 0 and the message string at index 1.
 */
internal object SourceWarningEventSerializer : KSerializer<SourceEvent.Warning> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.Warning",
        null,
        2,
    ).apply {
        // Both elements are added as non-optional, so decoding requires each of them.
        addElement("code", false)
        addElement("message", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.Warning {
        val dec = decoder.beginStructure(descriptor)
        // Bitmask of decoded elements: bit 1 marks the code and bit 2 the message, so a complete
        // read leaves 3.
        var flag = 0
        var codeName: SourceWarningCode? = null
        var messageName: String? = null

        if (dec.decodeSequentially()) {
            // When the decoder reads in order, both elements are taken at their fixed indices and
            // the flag is set to 3 directly.
            codeName = dec.decodeSerializableElement(descriptor, 0, SourceWarningCodeSerializer)
            messageName = dec.decodeStringElement(descriptor, 1)
            flag = 3
        } else {
            while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // Any code decoded earlier is passed as the previous value, for input that
                        // repeats the key.
                        codeName = dec.decodeSerializableElement(descriptor, 0, SourceWarningCodeSerializer, codeName)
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

        // Only the low two bits count; e.g. when only the message arrived, flag is 2, 3 != 2, and
        // throwMissingFieldException reports the missing code.
        if (3 != flag and 3) {
            throwMissingFieldException(flag, 3, descriptor)
        }
        // Both non-null assertions hold here because the flag check above passed.
        return SourceEvent.Warning(codeName!!, messageName!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Warning) {
        val enc = encoder.beginStructure(descriptor)
        // Element order and indices match those read in deserialize.
        enc.encodeSerializableElement(descriptor, 0, SourceWarningCodeSerializer, value.code)
        enc.encodeStringElement(descriptor, 1, value.message)
        enc.endStructure(descriptor)
    }
}
