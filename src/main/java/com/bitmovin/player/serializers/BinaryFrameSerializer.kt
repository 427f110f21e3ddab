/*
 * Writes a BinaryFrame by copying its data, id and type into a BinaryFrameSurrogate and encoding
 * that with the surrogate's serializer.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.metadata.id3.BinaryFrame
import errors.NotImplementedException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object BinaryFrameSerializer : KSerializer<BinaryFrame> {
    /**
     * Reusing the surrogate's descriptor keeps the advertised shape identical to what serialize
     * writes.
     */
    override val descriptor: SerialDescriptor = BinaryFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing =
        throw NotImplementedException("Deserializing of BinaryFrame not implemented")

    override fun serialize(encoder: Encoder, value: BinaryFrame) {
        val surrogate = BinaryFrameSurrogate(value.data, value.id, value.type)
        encoder.encodeSerializableValue(BinaryFrameSurrogate.serializer(), surrogate)
    }
}
