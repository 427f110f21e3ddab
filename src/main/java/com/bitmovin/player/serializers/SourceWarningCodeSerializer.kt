/*
 * Writes a SourceWarningCode as a bare int taken from its value property. The descriptor is a
 * primitive INT, so formats treat it as a number rather than a structure. Reading one back is not
 * supported: deserialize always throws NotImplementedError.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.deficiency.SourceWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SourceWarningCodeSerializer : KSerializer<SourceWarningCode> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "SourceWarningCode",
        PrimitiveKind.INT,
    )

    override fun serialize(encoder: Encoder, value: SourceWarningCode) = encoder.encodeInt(value.value)

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of SourceWarningCode not implemented")
    }
}
