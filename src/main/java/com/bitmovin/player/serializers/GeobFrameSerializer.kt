/*
 * Serializes GeobFrame by copying its fields into a GeobFrameSurrogate and encoding that
 * surrogate. It uses the surrogate's descriptor so both report the same shape. Decoding always
 * throws.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.metadata.id3.GeobFrame
import exceptions.NotImplementedException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object GeobFrameSerializer : KSerializer<GeobFrame> {
    override val descriptor: SerialDescriptor = GeobFrameSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: GeobFrame) {
        val surrogate = value.run {
            // The arguments are positional, so their order must match the order of the surrogate
            // constructor's parameters.
            GeobFrameSurrogate(mimeType, filename, description, data, id, type)
        }
        encoder.encodeSerializableValue(GeobFrameSurrogate.serializer(), surrogate)
    }

    /**
     * The Nothing return type tells callers that this never yields a frame.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedException("Deserializing GeobFrame not implemented")
    }
}
