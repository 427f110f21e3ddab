/*
 * Serializes OfflineContent through V2OfflineContentSurrogate. The surrogate's descriptor and
 * serializer define the format, and this object only copies the three values between the two
 * types.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.offline.OfflineContent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OfflineContentSerializer : KSerializer<OfflineContent> {
    override val descriptor = V2OfflineContentSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): OfflineContent {
        val surrogate = decoder.decodeSerializableValue(V2OfflineContentSurrogate.serializer())
        // The object is built through the create factory rather than a constructor, passing
        // rootFolder, sourceConfig and contentID in that order.
        return OfflineContent.create(surrogate.rootFolder, surrogate.sourceConfig, surrogate.contentID)
    }

    override fun serialize(encoder: Encoder, value: OfflineContent) {
        val surrogate = V2OfflineContentSurrogate(
                sourceConfig = value.sourceConfig,
                rootFolder = value.rootFolder,
                contentID = value.contentID
        )
        // The surrogate's serializer writes the fields, so the stored layout matches what
        // deserialize reads.
        encoder.encodeSerializableValue(V2OfflineContentSurrogate.serializer(), surrogate)
    }
}
