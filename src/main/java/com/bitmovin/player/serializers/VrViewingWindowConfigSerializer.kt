/*
 * Converts a VrViewingWindowConfig to and from a kotlinx.serialization structure of four optional
 * doubles. Decoding starts from fixed defaults and overwrites whichever elements appear, so absent
 * ones keep their default and no presence mask is kept. Encoding omits any element equal to that
 * same default unless the format asks for defaults to be written. The default values in
 * deserialize and serialize must therefore stay in step.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.vr.VrViewingWindowConfig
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

@OptIn(InternalSerializationApi::class)
internal object VrViewingWindowConfigSerializer : KSerializer<VrViewingWindowConfig> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.vr.VrViewingWindowConfig",
        null,
        4
    ).apply {
        // The true flag marks each element optional, which lets a format accept input without it.
        addElement("maxPitch", true)
        addElement("maxYaw", true)
        addElement("minPitch", true)
        addElement("minYaw", true)
    }

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        // Defaults used for elements that are absent
        var maxPitch = 90.0
        var maxYaw = 360.0
        var minPitch = -90.0
        var minYaw = 0.0

        // Sequential formats supply all four in index order, replacing every default.
        if (decodeSequentially()) {
            maxPitch = decodeDoubleElement(descriptor, 0)
            maxYaw = decodeDoubleElement(descriptor, 1)
            minPitch = decodeDoubleElement(descriptor, 2)
            minYaw = decodeDoubleElement(descriptor, 3)
        } else {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> maxPitch = decodeDoubleElement(descriptor, 0)
                    1 -> maxYaw = decodeDoubleElement(descriptor, 1)
                    2 -> minPitch = decodeDoubleElement(descriptor, 2)
                    3 -> minYaw = decodeDoubleElement(descriptor, 3)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        VrViewingWindowConfig(maxPitch, maxYaw, minPitch, minYaw)
    }

    override fun serialize(encoder: Encoder, value: VrViewingWindowConfig) = encoder.encodeStructure(descriptor) {
        // An element is skipped only when the format does not require defaults and the value
        // compares equal to its default, for example a maxPitch of 90.0.
        if (shouldEncodeElementDefault(descriptor, 0) || value.maxPitch.compareTo(90.0) != 0) {
            encodeDoubleElement(descriptor, 0, value.maxPitch)
        }
        if (shouldEncodeElementDefault(descriptor, 1) || value.maxYaw.compareTo(360.0) != 0) {
            encodeDoubleElement(descriptor, 1, value.maxYaw)
        }
        if (shouldEncodeElementDefault(descriptor, 2) || value.minPitch.compareTo(-90.0) != 0) {
            encodeDoubleElement(descriptor, 2, value.minPitch)
        }
        // Double.compareTo separates -0.0 from 0.0, so a minYaw of -0.0 is still written and reads
        // back as -0.0.
        if (shouldEncodeElementDefault(descriptor, 3) || value.minYaw.compareTo(0.0) != 0) {
            encodeDoubleElement(descriptor, 3, value.minYaw)
        }
    }
}
