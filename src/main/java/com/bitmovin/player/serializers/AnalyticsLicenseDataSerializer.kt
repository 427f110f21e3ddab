/*
 * Turns AnalyticsLicenseData into a structure with one required element, "key", and turns that
 * structure back into the object, using the layout a plugin-generated serializer would use. The
 * descriptor fixes the element's name and places it at index 0. Deserialize reads the value into a
 * local and tracks it in a bit mask, checks the mask, and only then builds the object. Serialize
 * writes the key back at the same index.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.data.AnalyticsLicenseData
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
internal object AnalyticsLicenseDataSerializer : KSerializer<AnalyticsLicenseData> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.data.AnalyticsLicenseData",
        null,
        1
    ).apply {
        // The element is not optional, so it must be present in the input even though its value
        // may be null.
        addElement("key", false)
    }

    override fun deserialize(decoder: Decoder): AnalyticsLicenseData {
        var key: String? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // In sequential mode the format promises elements in declared order, so index 0 is
            // read directly and marked as seen without asking for indices.
            if (decodeSequentially()) {
                key = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                seen = 1
            } else {
                LOOP@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@LOOP
                        0 -> {
                            // The current key is passed as the previous value, so a repeated "key"
                            // entry is decoded again over it.
                            key = decodeNullableSerializableElement(descriptor, 0, String.serializer(), key)
                            seen = seen or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // A null key still sets bit 1, so only an absent key fails this check.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        return AnalyticsLicenseData(
            key = key
        )
    }

    override fun serialize(encoder: Encoder, value: AnalyticsLicenseData) = encoder.encodeStructure(descriptor) {
        encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.key)
    }
}
