/*
 * Serializes DateRangeMetadata by copying its fields into a DateRangeMetadataSurrogate and writing
 * that with the surrogate's generated serializer; deserialization is not supported and throws
 * NotImplementedError.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DateRangeMetadataSerializer : KSerializer<DateRangeMetadata> {
    /**
     * Reusing the surrogate's descriptor keeps the declared schema identical to what serialize
     * actually writes, so formats see the same element names and order.
     */
    override val descriptor: SerialDescriptor = DateRangeMetadataSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing DateRangeMetadata not implemented")
    }

    override fun serialize(encoder: Encoder, value: DateRangeMetadata) {
        val surrogate = value.run {
            // The metadata's type is written under the surrogate's type name.
            DateRangeMetadataSurrogate(
                id = id,
                classLabel = classLabel,
                startDate = startDate,
                duration = duration,
                plannedDuration = plannedDuration,
                endOnNext = endOnNext,
                clientAttributes = clientAttributes,
                type = type
            )
        }
        encoder.encodeSerializableValue(DateRangeMetadataSurrogate.serializer(), surrogate)
    }
}
