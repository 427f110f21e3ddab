/*
 * Converts a SourceEvent.Error to and from a kotlinx.serialization structure with two required
 * elements, code at index 0 and message at index 1. deserialize tracks which indices it read in a
 * two-bit mask and throws a missing-field exception unless both arrived, while serialize always
 * writes both. The error's third constructor argument is not part of the encoded form and is
 * rebuilt as null.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SourceErrorSerializer : KSerializer<SourceEvent.Error> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.Error",
        null,
        2
    ).apply {
        addElement("code", false)
        addElement("message", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.Error {
        var code: SourceErrorCode? = null
        var message: String? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // In sequential mode both elements come in order, so the mask is set straight to 3,
            // with both bits on.
            if (decodeSequentially()) {
                code = decodeSerializableElement(descriptor, 0, SourceErrorCodeSerializer)
                message = decodeStringElement(descriptor, 1)
                seen = 3
            } else {
                while (true) {
                    // Any index other than 0, 1 or DECODE_DONE aborts with UnknownFieldException
                    // instead of being skipped.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            code = decodeSerializableElement(descriptor, 0, SourceErrorCodeSerializer, code)
                            seen = seen or 1
                        }
                        1 -> {
                            message = decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Example: only code present gives seen 1, and 1 and 3 is 1, not 3, so the exception
        // reports message as missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both casts rely on the mask check above, which proves each variable was assigned.
        return SourceEvent.Error(code as SourceErrorCode, message as String, null)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Error) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, SourceErrorCodeSerializer, value.code)
        encodeStringElement(descriptor, 1, value.message)
    }
}
