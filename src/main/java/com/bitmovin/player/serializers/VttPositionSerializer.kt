/*
 * Encodes a VttPosition as either a float or a string, depending on its subtype; decoding is not
 * supported and throws.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.media.subtitle.vtt.VttPosition
import exceptions.NotImplementedException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object VttPositionSerializer : KSerializer<VttPosition> {
    override val descriptor: SerialDescriptor = VttPosition.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedException("Deserializing VttPosition not implemented")
    }

    /**
     * A PositionValue writes its number as a float, for example 0.5, and every other subtype falls
     * to the else branch and writes the literal string auto.
     */
    override fun serialize(encoder: Encoder, value: VttPosition): Unit =
        when (value) {
            is VttPosition.PositionValue -> encoder.encodeFloat(value.number)
            else -> encoder.encodeString("auto")
        }
}
