/*
 * Encodes a SourceWrapper in one direction only, as a SourceSurrogate carrying its id and config,
 * with a descriptor taken from the surrogate's serializer; deserializing throws
 * NotImplementedError.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.core.SourceWrapper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultSourceSerializer : KSerializer<SourceWrapper> {
    override val descriptor: SerialDescriptor = SourceSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): SourceWrapper {
        throw NotImplementedError("Deserializing DefaultSource not implemented")
    }

    override fun serialize(encoder: Encoder, value: SourceWrapper) {
        // Only id and config are carried over; nothing else on the wrapper reaches the output.
        val surrogate = SourceSurrogate(id = value.id, config = value.config)
        encoder.encodeSerializableValue(SourceSurrogate.serializer(), surrogate)
    }
}
