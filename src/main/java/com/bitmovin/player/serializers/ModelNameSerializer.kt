/*
 * Reads and writes DeviceDescription.ModelName as a one-element structure holding the required
 * string name at index 0. Decoding records in a bitmask whether name was seen, and throws a
 * missing-field exception after the structure closes if it was not.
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

internal object ModelNameSerializer : KSerializer<DeviceDescription.ModelName> {

    override val descriptor: SerialDescriptor = run {
        val o = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.DeviceDescription.ModelName", null, 1)
        // Marked not optional, so decoding without a name key fails instead of falling back to a
        // default.
        o.addElement("name", false)
        o
    }

    override fun deserialize(decoder: Decoder): DeviceDescription.ModelName {
        val descriptor = descriptor
        var name: String? = null
        var bitMask0 = 0
        var unknownIndex = CompositeDecoder.DECODE_DONE

        decoder.beginStructure(descriptor).run {
            if (decodeSequentially()) {
                // decodeStringElement yields a non-null string, unlike the nullable element reads
                // used for AdSurvey.
                name = decodeStringElement(descriptor, 0)
                bitMask0 = 1
            } else while (true) {
                unknownIndex = decodeElementIndex(descriptor)

                when (unknownIndex) {
                    0 -> {
                        name = decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }

                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(unknownIndex)
                }
            }

            endStructure(descriptor)
            // throwMissingFieldException throws whenever bit 0 is clear, so name has been assigned
            // by the time the !! below runs.
            if (1 != (bitMask0 and 1)) {
                throwMissingFieldException(bitMask0, 1, descriptor)
            }

            return DeviceDescription.ModelName(name!!)
        }
    }

    override fun serialize(encoder: Encoder, value: DeviceDescription.ModelName) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)

        // The name is written as a plain string element, which matches decodeStringElement on the
        // read side.
        output.encodeStringElement(descriptor, 0, value.name)

        output.endStructure(descriptor)
    }
}
