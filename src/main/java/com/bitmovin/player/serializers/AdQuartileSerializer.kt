/*
 * Writes PlayerEvent.AdQuartile as a structure with one required element, "quartile", and reads it
 * back. The AdQuartile enum is passed through quartileSerializer. When reading, the element
 * arrives either in one sequential pass or by index until the decoder reports DECODE_DONE. Bit 1
 * of the seen mask records that it was read. If that bit is unset, a missing-field error is thrown
 * before the non-null assertion is reached. The descriptor and quartileSerializer serve both
 * directions, and index 0 must stay in step with the single addElement call.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdQuartileSerializer : KSerializer<PlayerEvent.AdQuartile> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdQuartile",
        null,
        1,
    ).apply {
        // Passing false makes the element required, so input that lacks "quartile" is rejected
        // rather than defaulted.
        addElement("quartile", false)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdQuartile) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, quartileSerializer, value.quartile)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdQuartile {
        var quartile: AdQuartile? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                // In sequential mode the format supplies elements in descriptor order, so index 0
                // is read directly and marked as seen without asking for an index.
                quartile = decodeSerializableElement(descriptor, 0, quartileSerializer, null)
                seen = 1
            } else {
                loop@while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            quartile = decodeSerializableElement(descriptor, i, quartileSerializer, quartile)
                            seen = seen or 1
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }

        // For example, an input object with no "quartile" key leaves seen at 0, and 0 and 1 is 0,
        // so the exception reports "quartile" as missing.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        return PlayerEvent.AdQuartile(quartile!!)
    }

    /**
     * This is declared after descriptor but is only used inside serialize and deserialize, which
     * run after the object is fully initialised.
     */
    private val quartileSerializer = EnumSerializer(
        "com.bitmovin.player.api.advertising.AdQuartile",
        AdQuartile.values(),
    )
}
