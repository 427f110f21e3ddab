/*
 * Maps PlayerEvent.Error to a structure with a "code", handled by PlayerErrorCodeSerializer, and a
 * string "message", and reads it back. Both elements are required. deserialize tracks which ones
 * arrived in a bit mask and fails through throwMissingFieldException unless both did, then builds
 * the event. Only code and message are encoded, so the event's third constructor argument is
 * always null after decoding.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object ErrorEventSerializer : KSerializer<PlayerEvent.Error> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Error") {
        // Element order sets the indices used below: 0 for code and 1 for message.
        element("code", PlayerErrorCodeSerializer.descriptor)
        element<String>("message")
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Error {
        var code: PlayerErrorCode? = null
        var message: String? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) { // sequential decoding protocol
                code = decodeSerializableElement(descriptor, 0, PlayerErrorCodeSerializer)
                message = decodeStringElement(descriptor, 1)
                // Sequential decoding reads both elements, so the mask is set to 3 directly.
                seen = 3
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // Bit 1 marks code and bit 2 marks message; a repeated code key passes
                            // the earlier value as the previous one.
                            code = decodeSerializableElement(descriptor, 0, PlayerErrorCodeSerializer, code)
                            seen = seen or 1
                        }
                        1 -> {
                            message = decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        if ((seen and 3) != 3) {
            // For example, input holding only "message" leaves seen at 2, so "code" is reported
            // missing before any cast runs.
            throwMissingFieldException(seen, 3, descriptor)
        }

        // Once the mask equals 3, both variables have been assigned, which is what the non-null
        // casts rely on.
        return PlayerEvent.Error(
            code = code as PlayerErrorCode,
            message = message as String,
            null,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Error) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, PlayerErrorCodeSerializer, value.code)
            encodeStringElement(descriptor, 1, value.message)
        }
    }
}
