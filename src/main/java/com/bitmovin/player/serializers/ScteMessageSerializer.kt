/*
 * Encodes an ScteMessage by copying its key, value and type into an ScteMessageSurrogate and
 * writing it with the surrogate's generated serializer. The descriptor comes from that same
 * serializer, so the declared shape matches the output.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.metadata.scte.ScteMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import tt.NotImplementedException

internal object ScteMessageSerializer : KSerializer<ScteMessage> {
    override val descriptor: SerialDescriptor = ScteMessageSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing =
        throw NotImplementedException("Deserializing ScteMessageSurrogate not implemented")

    override fun serialize(encoder: Encoder, value: ScteMessage) {
        // The arguments are positional, so their order must match the surrogate's constructor.
        val surrogate = ScteMessageSurrogate(value.key, value.value, value.type)
        encoder.encodeSerializableValue(ScteMessageSurrogate.serializer(), surrogate)
    }
}
