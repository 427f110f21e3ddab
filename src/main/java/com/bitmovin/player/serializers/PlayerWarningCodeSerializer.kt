/*
 * Writes a PlayerWarningCode as its bare integer value rather than as a structure, matching the
 * primitive INT descriptor; reading it back is not supported and throws.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import exceptions.NotImplementedException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PlayerWarningCodeSerializer : KSerializer<PlayerWarningCode> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PlayerWarningCode", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedException("Deserialization of PlayerWarningCode not implemented")
    }

    override fun serialize(encoder: Encoder, value: PlayerWarningCode) {
        // The output is a single int, for example a plain JSON number, with no surrounding object
        // or field name.
        encoder.encodeInt(value.value)
    }
}
