/*
 * Converts the ad-linearity-changed player event to and from a structure with one Boolean element,
 * isLinear, at index 0. The descriptor fixes the element's name and index, and both deserialize
 * and serialize use that index. Decoding accepts formats that deliver elements in order as well as
 * formats that report element indices.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
internal object AdLinearityChangedSerializer: KSerializer<PlayerEvent.AdLinearityChanged> {
    /**
     * The serial name and the element name "isLinear" set the encoded form, so renaming either one
     * changes what is written and what can be read.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdLinearityChanged") {
        element<Boolean>("isLinear")
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdLinearityChanged = decoder.decodeStructure(descriptor) {
        var isLinear: Boolean? = null

        if (decodeSequentially()) {
            // Elements arrive in declaration order without indices
            isLinear = decodeBooleanElement(descriptor, 0)
        } else {
            while (true) {
                // Indexed formats loop here until DECODE_DONE. A repeated index 0 replaces the
                // earlier value, and any other index throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> isLinear = decodeBooleanElement(descriptor, 0)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // If no isLinear element was read, the variable is still null and the elvis throws
        // MissingFieldException with the field name and this descriptor's serial name.
        PlayerEvent.AdLinearityChanged(
            isLinear = isLinear ?: throw MissingFieldException("isLinear", descriptor.serialName)
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdLinearityChanged) = encoder.encodeStructure(descriptor) {
        // Index 0 must match the element position declared in the descriptor.
        encodeBooleanElement(descriptor, 0, value.isLinear)
    }
}
