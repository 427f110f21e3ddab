/*
 * Converts AdSystem to and from a two-element structure, name then version, whose indices are
 * fixed by the descriptor and shared by both directions. Deserialize reads the elements either in
 * order or by index, records each one in a bitmask, and after ending the structure rejects input
 * that lacks either key. Serialize writes name as a string and version as a nullable string, in
 * index order.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.vast.AdSystem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdSystemSerializer : KSerializer<AdSystem> {
    /**
     * Both elements are marked non-optional, so a version key must be present even though its
     * value may be null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.advertising.vast.AdSystem", null, 2
    ).apply {
        addElement("name", false)
        addElement("version", false)
    }

    override fun deserialize(decoder: Decoder): AdSystem {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var fieldsRead = 0
        var name: String? = null
        var version: String? = null
        // When the format says elements arrive in index order, both are read directly and all bits
        // are set without consulting keys.
        if (compositeDecoder.decodeSequentially()) {
            fieldsRead = 3
            name = compositeDecoder.decodeStringElement(descriptor, 0)
            version = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null) as String?
        } else {
            var decoding = true
            while (decoding) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        name = compositeDecoder.decodeStringElement(descriptor, 0)
                        fieldsRead = fieldsRead or 1
                    }

                    1 -> {
                        version = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 1, StringSerializer, version
                        ) as String?
                        fieldsRead = fieldsRead or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        // Bit 0 stands for name and bit 1 for version: if only name was read, fieldsRead is 1, 1
        // and 3 is 1, and the error reports version as missing.
        if (3 != (fieldsRead and 3)) {
            throwMissingFieldException(fieldsRead, 3, descriptor)
        }

        return AdSystem(name = name!!, version = version)
    }

    override fun serialize(encoder: Encoder, value: AdSystem) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.name)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.version)
        compositeEncoder.endStructure(descriptor)
    }
}
