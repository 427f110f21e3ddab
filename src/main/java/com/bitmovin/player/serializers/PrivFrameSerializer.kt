/*
 * Serializes an ID3 PrivFrame by copying its owner, privateData, id and type into a
 * PrivFrameSurrogate. That surrogate is encoded with its generated serializer, whose descriptor is
 * reused here. Reading a PrivFrame back is not supported: deserialize always throws
 * NotImplementedError.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.metadata.id3.PrivFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PrivFrameSerializer : KSerializer<PrivFrame> {
    override val descriptor: SerialDescriptor = PrivFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing PrivFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: PrivFrame) {
        PrivFrameSurrogate(
            owner = value.owner,
            privateData = value.privateData,
            id = value.id,
            type = value.type,
        ).let { encoder.encodeSerializableValue(PrivFrameSurrogate.serializer(), it) }
    }
}
