/*
 * Converts BufferMediaTypeConfig to and from a structure with one optional element,
 * forwardDuration. The value 50.0 is used both as the fallback when the element is absent on
 * reading and as the value skipped on writing.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object BufferMediaTypeConfigSerializer : KSerializer<BufferMediaTypeConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.buffer.BufferMediaTypeConfig", null, 1).apply {
            addElement("forwardDuration", true)
        }

    override fun deserialize(decoder: Decoder): BufferMediaTypeConfig {
        val composite = decoder.beginStructure(descriptor)
        var forwardDuration: Double? = null
        // Bit mask of the element indices that were read
        var seen = 0

        // In sequential mode the single element is always read, so the mask is simply set to 1.
        if (composite.decodeSequentially()) {
            forwardDuration = composite.decodeDoubleElement(descriptor, 0)
            seen = 1
        } else {
            loop@ while (true) {
                // Any index other than 0 throws UnknownFieldException, and a repeated
                // forwardDuration key overwrites the earlier value.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        forwardDuration = composite.decodeDoubleElement(descriptor, index)
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, descriptor)
        }

        // A missing element leaves forwardDuration null, so the config is built with 50.0.
        return BufferMediaTypeConfig(forwardDuration ?: 50.0)
    }

    override fun serialize(encoder: Encoder, value: BufferMediaTypeConfig) {
        encoder.encodeStructure(descriptor) {
            // The comparison is exact. When defaults are not encoded, 50.0 is left out, while any
            // other value, even 50.000001, is written.
            if (shouldEncodeElementDefault(descriptor, 0) || value.forwardDuration != 50.0) {
                encodeDoubleElement(descriptor, 0, value.forwardDuration)
            }
        }
    }
}
