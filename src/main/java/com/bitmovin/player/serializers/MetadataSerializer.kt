/*
 * Encodes Metadata as a MetadataData value that holds its entries in index order plus its start
 * time. Decoding always throws.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object MetadataSerializer : KSerializer<Metadata> {

    override val descriptor: SerialDescriptor = MetadataData.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Metadata) {
        // Builds a list of length() items by reading value[0] up to value[length - 1], so a length
        // of 3 reads indices 0, 1 and 2. The !! throws a NullPointerException if any index yields
        // null.
        encoder.encodeSerializableValue(MetadataData.serializer(), MetadataData(List(value.length()) { value[it]!! }, value.startTime))
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing Metadata not implemented")
    }
}
