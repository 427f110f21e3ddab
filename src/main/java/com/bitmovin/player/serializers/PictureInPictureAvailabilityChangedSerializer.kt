/*
 * Encodes and decodes the picture-in-picture availability event as a structure with one boolean
 * element at index 0. serialize writes that element. deserialize reads it back in one of two ways:
 * in a single sequential pass, or by looping over the element indices the format reports. Either
 * way it records the arrival in a bit mask before it builds the event. The file-level suppression
 * lets the code reach internal kotlinx.serialization helpers such as
 * PluginGeneratedSerialDescriptor and throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object PictureInPictureAvailabilityChangedSerializer :
    KSerializer<PlayerEvent.PictureInPictureAvailabilityChanged> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.PictureInPictureAvailabilityChanged",
        null,
        1,
    ).apply {
        // Passing false marks the element as not optional, so decoding requires it to be present.
        addElement("isPictureInPictureAvailable", false)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PictureInPictureAvailabilityChanged) {
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.isPictureInPictureAvailable)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.PictureInPictureAvailabilityChanged {
        var isPictureInPictureAvailable = false
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // Formats that promise elements in declaration order skip the index loop, so the
            // single element is read directly and marked as seen.
            if (decodeSequentially()) {
                isPictureInPictureAvailable = decodeBooleanElement(descriptor, 0)
                seen = 1
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            isPictureInPictureAvailable = decodeBooleanElement(descriptor, 0)
                            // Bit 0 of seen records element 0, and a repeated key simply
                            // overwrites the earlier value.
                            seen = seen or 1
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Input that ends without the element, such as an empty object that leaves seen at 0,
        // makes decoding fail instead of silently defaulting to false.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return PlayerEvent.PictureInPictureAvailabilityChanged(isPictureInPictureAvailable)
    }
}
