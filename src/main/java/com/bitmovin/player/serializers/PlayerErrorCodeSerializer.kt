/*
 * Encodes a player error code as a bare integer taken from its value, so the output holds a number
 * rather than an object; decoding throws.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer for [PlayerErrorCode].
 *
 * This serializer acts as an intermediate and serializes the [PlayerErrorCode.value].
 */
internal object PlayerErrorCodeSerializer : KSerializer<PlayerErrorCode> {
    /**
     * The INT kind matches the encodeInt call below, so formats expect a plain number here.
     */
    override val descriptor = PrimitiveSerialDescriptor("PlayerErrorCode", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: PlayerErrorCode) {
        encoder.encodeInt(value.value)
    }

    /**
     * Any decode attempt throws NotImplementedError, so this serializer only works for encoding.
     */
    override fun deserialize(decoder: Decoder) = throw NotImplementedError("Deserialization of PlayerErrorCode not implemented")
}
