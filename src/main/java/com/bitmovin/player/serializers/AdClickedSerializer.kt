/*
 * Converts PlayerEvent.AdClicked to and from a one-field structure holding a nullable
 * clickThroughUrl, using the kotlinx.serialization composite encoder and decoder. Decoding reads
 * that field in one of two ways. If the format allows it, the field is read directly in declared
 * order. Otherwise the decoder loops over element indices until DECODE_DONE and rejects any index
 * other than 0. A flag separate from the value records whether the field appeared, so an explicit
 * null is accepted but an absent field fails after endStructure, while encoding always writes the
 * field.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdClickedSerializer : KSerializer<PlayerEvent.AdClicked> {

    /**
     * Declares one element at index 0, and both methods address the field by that index.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdClicked") {
            element<String>("clickThroughUrl")
        }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PlayerEvent.AdClicked {
        var clickThroughUrl: String? = null
        // the field is required, though its value may be null
        var hasClickThroughUrl = false

        decoder.beginStructure(descriptor).run {
            // Sequential mode means the format delivers every element in declared order, so index
            // 0 is read once without the index loop.
            if (decodeSequentially()) {
                clickThroughUrl = decodeNullableSerializableElement(descriptor, 0, String.serializer())
                hasClickThroughUrl = true
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        DECODE_DONE -> break
                        0 -> {
                            // Passing the current value as the previous value lets the decoder
                            // merge it if the key appears more than once.
                            clickThroughUrl = decodeNullableSerializableElement(
                                descriptor, 0, String.serializer(), clickThroughUrl
                            )
                            hasClickThroughUrl = true
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            endStructure(descriptor)
        }

        if (!hasClickThroughUrl) {
            // A seen mask of 0 against a required mask of 1 reports element 0, clickThroughUrl, as
            // missing.
            throwMissingFieldException(0, 1, descriptor)
        }

        return PlayerEvent.AdClicked(clickThroughUrl)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdClicked) {
        encoder.beginStructure(descriptor).run {
            // The field is written even when null, because deserialize rejects input that lacks
            // it.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.clickThroughUrl)

            endStructure(descriptor)
        }
    }
}
