/*
 * Encodes an OfflineWarningCode as a bare integer taken from its value property. The primitive INT
 * descriptor tells formats to write a number rather than an object.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.deficiency.OfflineWarningCode
import exceptions.NotImplementedException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OfflineWarningCodeSerializer : KSerializer<OfflineWarningCode> {
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedException("Deserialization of OfflineWarningCode not implemented")
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OfflineWarningCode", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: OfflineWarningCode) {
        // Only value.value is written, so no other property of the code reaches the output.
        encoder.encodeInt(value.value)
    }
}
