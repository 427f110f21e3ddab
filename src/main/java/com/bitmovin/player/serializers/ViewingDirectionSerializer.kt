/*
 * Converts ViewingDirection by copying pitch, roll and yaw into a ViewingDirectionSurrogate and
 * delegating to that class's generated serializer. The encoded shape and the descriptor are
 * therefore the surrogate's.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.vr.orientation.ViewingDirection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ViewingDirectionSerializer : KSerializer<ViewingDirection> {
    /**
     * Reusing the surrogate's descriptor keeps the declared shape identical to what serialize and
     * deserialize actually write and read.
     */
    override val descriptor: SerialDescriptor = ViewingDirectionSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): ViewingDirection {
        val surrogate = decoder.decodeSerializableValue(ViewingDirectionSurrogate.serializer())
        return ViewingDirection(
            pitch = surrogate.pitch,
            roll = surrogate.roll,
            yaw = surrogate.yaw,
        )
    }

    override fun serialize(encoder: Encoder, value: ViewingDirection) {
        val surrogate = ViewingDirectionSurrogate(
            pitch = value.pitch,
            roll = value.roll,
            yaw = value.yaw,
        )

        // encodeSerializableValue returns Unit, so this return only ends the method.
        return encoder.encodeSerializableValue(ViewingDirectionSurrogate.serializer(), surrogate)
    }
}
