/*
 * Writes an OfflineErrorCode as a bare integer taken from its value property; this serializer only
 * produces output and yields no decoded value.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.deficiency.OfflineErrorCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OfflineErrorCodeSerializer : KSerializer<OfflineErrorCode> {
    /**
     * The INT primitive kind matches the encodeInt call below, so formats treat the code as a
     * plain number rather than an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OfflineErrorCode", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of OfflineErrorCode not implemented")
    }

    override fun serialize(encoder: Encoder, value: OfflineErrorCode) {
        encoder.encodeInt(value.value)
    }
}
