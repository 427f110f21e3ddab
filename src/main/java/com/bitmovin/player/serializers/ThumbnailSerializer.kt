/*
 * Maps Thumbnail to and from ThumbnailSurrogate field by field, so the surrogate's generated
 * serializer decides the wire format. Both directions carry the same eight values: start, end, x,
 * y, width, height, uri and text.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ThumbnailSerializer : KSerializer<Thumbnail> {
    override val descriptor: SerialDescriptor = ThumbnailSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Thumbnail {
        val surrogate = decoder.decodeSerializableValue(ThumbnailSurrogate.serializer())

        // The positional order must match Thumbnail's constructor here and ThumbnailSurrogate's
        // below. Swapping x with y, or width with height, would still compile.
        return Thumbnail(
            surrogate.start,
            surrogate.end,
            surrogate.x,
            surrogate.y,
            surrogate.width,
            surrogate.height,
            surrogate.uri,
            surrogate.text,
        )
    }

    override fun serialize(encoder: Encoder, value: Thumbnail) {
        encoder.encodeSerializableValue(
            ThumbnailSurrogate.serializer(),
            ThumbnailSurrogate(
                value.start,
                value.end,
                value.x,
                value.y,
                value.width,
                value.height,
                value.uri,
                value.text,
            ),
        )
    }
}
