/*
 * Converts AdSurvey to and from a two-element structure, with uri at index 0 and type at index 1,
 * both nullable strings. The hand-built descriptor fixes the element names and indices that
 * deserialize and serialize rely on. Decoding sets a bit as each element arrives and rejects input
 * that lacks either element, even though either may hold null.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.vast.AdSurvey
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdSurveySerializer : KSerializer<AdSurvey> {

    override val descriptor: SerialDescriptor = run {
        val o = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.advertising.vast.AdSurvey", null, 2)
        // false marks the element as not optional, so a key that is present with a null value
        // passes, but a missing key does not.
        o.addElement("uri", false)
        o.addElement("type", false)
        o
    }

    override fun deserialize(decoder: Decoder): AdSurvey {
        val descriptor = descriptor
        var uri: String? = null
        var type: String? = null
        var bitMask0 = 0
        var unknownIndex = CompositeDecoder.DECODE_DONE

        decoder.beginStructure(descriptor).run {
            if (decodeSequentially()) {
                uri = decodeNullableSerializableElement(descriptor, 0, StringSerializer, uri)
                type = decodeNullableSerializableElement(descriptor, 1, StringSerializer, type)
                // A sequential decoder delivers every element in descriptor order, so both bits
                // are set at once.
                bitMask0 = 3
            } else while (true) {
                unknownIndex = decodeElementIndex(descriptor)

                when (unknownIndex) {
                    0 -> {
                        // The current value is passed as the previous one, so a repeated key
                        // reaches the decoder along with what was read before.
                        uri = decodeNullableSerializableElement(descriptor, 0, StringSerializer, uri)
                        bitMask0 = bitMask0 or 1
                    }

                    1 -> {
                        type = decodeNullableSerializableElement(descriptor, 1, StringSerializer, type)
                        bitMask0 = bitMask0 or 2
                    }

                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(unknownIndex)
                }
            }

            endStructure(descriptor)
            // Bit 0 stands for uri and bit 1 for type; input carrying only uri leaves 1, and 1 and
            // 3 is not 3, so this throws.
            if (3 != (bitMask0 and 3)) {
                throwMissingFieldException(bitMask0, 3, descriptor)
            }

            return AdSurvey(uri, type)
        }
    }

    override fun serialize(encoder: Encoder, value: AdSurvey) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)

        output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.uri)
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.type)

        output.endStructure(descriptor)
    }
}
