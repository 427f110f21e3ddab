/*
 * Encodes MediaTrackRole as a structure with a required string "schemeIdUri" and two optional
 * nullable strings, "value" and "id". The optional elements are left out when null unless the
 * format asks for defaults to be encoded. Decoding accepts them missing and leaves them null. The
 * seen mask uses bits 1, 2 and 4, but only bit 1 is checked, which matches the single required
 * element.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.media.MediaTrackRole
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
internal object MediaTrackRoleSerializer : KSerializer<MediaTrackRole> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.media.MediaTrackRole",
        null,
        3,
    ).apply {
        addElement("schemeIdUri", false)
        // Passing true marks the element optional, which is why deserialize does not require bit 2
        // or bit 4.
        addElement("value", true)
        addElement("id", true)
    }

    override fun serialize(encoder: Encoder, value: MediaTrackRole) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.schemeIdUri)
            // Null counts as the default here, so a null value is skipped unless the format is
            // configured to encode defaults.
            if (shouldEncodeElementDefault(descriptor, 1) || value.value != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.value)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.id != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.id)
            }
        }
    }

    override fun deserialize(decoder: Decoder): MediaTrackRole {
        var schemeIdUri: String? = null
        var value: String? = null
        var id: String? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                schemeIdUri = decodeStringElement(descriptor, 0)
                value = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                id = decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                // 7 is bits 1, 2 and 4 together, meaning all three elements were read in
                // descriptor order.
                seen = 7
            } else {
                loop@while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            schemeIdUri = decodeStringElement(descriptor, i)
                            seen = seen or 1
                        }
                        1 -> {
                            // The literal index 1 is used here; it equals i in this branch, as
                            // does the literal 2 below.
                            value = decodeNullableSerializableElement(descriptor, 1, String.serializer(), value)
                            seen = seen or 2
                        }
                        2 -> {
                            id = decodeNullableSerializableElement(descriptor, 2, String.serializer(), id)
                            seen = seen or 4
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }

        // For example, input {"value":"main"} gives seen = 2, and 2 and 1 is 0, so schemeIdUri is
        // reported missing. Input {"schemeIdUri":"x"} gives seen = 1, which passes, with value and
        // id left null.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        // The assertion is reached only after bit 1 is set, and that bit is set only right after
        // decodeStringElement assigns a non-null string.
        return MediaTrackRole(schemeIdUri!!, value, id)
    }
}
