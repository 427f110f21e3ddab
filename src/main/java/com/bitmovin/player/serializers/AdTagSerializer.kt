/*
 * Converts AdTag to and from a two-element structure, a url string and an AdTagType enum, both
 * required. Deserialize reads them either in fixed order or by index in a loop, and records each
 * read element as a bit in a mask. It rejects input that lacks either element before it builds the
 * AdTag. Serialize writes both elements in the descriptor's index order.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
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

internal object AdTagSerializer : KSerializer<AdTag> {
    /**
     * Built once, on first access. The element order here fixes indices 0 and 1, which both
     * methods use, and false marks each element as required.
     */
    override val descriptor: SerialDescriptor by lazy {
        PluginGeneratedSerialDescriptor(AdTag::class.java.name, null, 2).apply {
            addElement("url", false)
            addElement("type", false)
        }
    }

    override fun deserialize(decoder: Decoder): AdTag {
        // Each set bit marks an element that has been read
        var bitMask = 0
        var url: String? = null
        var type: AdTagType? = null

        decoder.decodeStructure(descriptor) {
            // In sequential mode the format supplies every element in descriptor order, so both
            // are read directly without looking up indices.
            if (decodeSequentially()) {
                url = decodeStringElement(descriptor, 0)
                type = decodeSerializableElement(
                    descriptor,
                    1,
                    EnumSerializer(AdTagType::class.java.name, AdTagType.values()),
                    null
                )
                // Binary 11: bit 1 for url and bit 2 for type, both read.
                bitMask = 3
            } else {
                var continueReading = true
                while (continueReading) {
                    // Elements may arrive in any order, and a repeated index overwrites the
                    // earlier value.
                    when (val elementIndex = decodeElementIndex(descriptor)) {
                        0 -> {
                            url = decodeStringElement(descriptor, 0)
                            bitMask = bitMask or 1
                        }
                        1 -> {
                            type = decodeSerializableElement(
                                descriptor,
                                1,
                                EnumSerializer(AdTagType::class.java.name, AdTagType.values()),
                                type
                            )
                            bitMask = bitMask or 2
                        }
                        // The loop ends on DECODE_DONE; an index other than 0 or 1 throws
                        // UnknownFieldException.
                        CompositeDecoder.DECODE_DONE -> continueReading = false
                        else -> throw UnknownFieldException(elementIndex)
                    }
                }
            }
        }

        // For example, input with only url leaves mask 1, and 1 and 3 is 1, not 3, so a
        // missing-field exception names type. The non-null assertions below run only after both
        // elements were read.
        if (bitMask and 3 != 3) {
            throwMissingFieldException(bitMask, 3, descriptor)
        }
        return AdTag(url!!, type!!)
    }

    override fun serialize(encoder: Encoder, value: AdTag) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.url)
            encodeSerializableElement(
                descriptor,
                1,
                EnumSerializer(AdTagType::class.java.name, AdTagType.values()),
                value.type
            )
        }
    }
}
