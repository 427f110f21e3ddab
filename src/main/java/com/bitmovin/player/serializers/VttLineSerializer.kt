package com.bitmovin.player.serializers

import com.bitmovin.player.media.subtitle.vtt.VttLine
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer for VttLine.
 *
 * Serializes [VttLine.LineValue] instances as [Float] and all other lines as the [String] "auto".
 */
internal object VttLineSerializer : KSerializer<VttLine> {
    override val descriptor: SerialDescriptor = VttLine.serializer().descriptor

    override fun serialize(encoder: Encoder, value: VttLine) {
        // Only LineValue carries a number. Every other line type becomes "auto", so the encoded
        // value is either a float or a string.
        when (value) {
            is VttLine.LineValue -> encoder.encodeFloat(value.number)
            else -> encoder.encodeString("auto")
        }
    }

    override fun deserialize(decoder: Decoder) = throw NotImplementedError("Deserializing VttLine not implemented")
}
