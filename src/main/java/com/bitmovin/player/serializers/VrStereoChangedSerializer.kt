// Uses the library's published-internal descriptor and missing-field helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Holds one required boolean element, which is written under the serial name stereo and mapped to
 * the isStereo property.
 */
internal object VrStereoChangedSerializer : KSerializer<PlayerEvent.VrStereoChanged> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VrStereoChanged", null, 1).apply {
        // The serial name stereo differs from the Kotlin property name isStereo, so input data
        // must use stereo.
        addElement("stereo", false)
    }
    
    override fun serialize(encoder: Encoder, value: PlayerEvent.VrStereoChanged) {
        encoder.encodeStructure(descriptor) {
            // The element is always written because it is registered as required, so no
            // default-skipping applies.
            encodeBooleanElement(descriptor, 0, value.isStereo)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.VrStereoChanged {
        val composite = decoder.beginStructure(descriptor)
        // The false placeholder is never returned unread, because the check below throws whenever
        // bit 0 is unset.
        var isStereo = false
        var seen = 0
        if (composite.decodeSequentially()) {
            isStereo = composite.decodeBooleanElement(descriptor, 0)
            seen = 1
        } else {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        isStereo = composite.decodeBooleanElement(descriptor, 0)
                        seen = seen or 1
                    }
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }
                    else -> {
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        composite.endStructure(descriptor)
        // For empty input, seen stays 0, and 0 and 1 gives 0, not 1. As a result, stereo is
        // reported missing.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return PlayerEvent.VrStereoChanged(isStereo)
    }
}
