/*
 * Encodes and decodes DeviceDescription.DeviceName as a structure with one required string
 * element, name, at index 0. Decoding reads either sequentially or by index lookup and records in
 * a bitmask whether the name was seen. If it was not, decoding throws a missing-field exception;
 * otherwise it builds the DeviceName.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.DeviceDescription
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object DeviceNameSerializer : KSerializer<DeviceDescription.DeviceName> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.DeviceDescription.DeviceName",
            null,
            1
        ).apply {
            addElement("name", false)
        }

    override fun deserialize(decoder: Decoder): DeviceDescription.DeviceName {
        var name: String? = null
        // Bit 0 is set once the name has been read
        var seenFields = 0

        decoder.beginStructure(descriptor).apply {
            // In sequential mode element 0 is read directly in order, so the bit is set without
            // checking an index.
            if (decodeSequentially()) {
                name = decodeStringElement(descriptor, 0)
                seenFields = 1
            } else {
                var shouldContinue = true

                while (shouldContinue) {
                    // Any index other than 0 or DECODE_DONE is rejected, and a repeated name
                    // element simply overwrites the earlier value.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            name = decodeStringElement(descriptor, index)
                            seenFields = seenFields or 1
                        }
                        CompositeDecoder.DECODE_DONE -> shouldContinue = false
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
        }

        // Empty input, such as an object with no fields, leaves seenFields at 0 and fails here, so
        // name!! below is only reached after a successful read.
        if ((seenFields and 1) != 1) {
            throwMissingFieldException(seenFields, 1, descriptor)
        }

        return DeviceDescription.DeviceName(name!!)
    }

    override fun serialize(encoder: Encoder, value: DeviceDescription.DeviceName) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.name)
            endStructure(descriptor)
        }
    }
}
