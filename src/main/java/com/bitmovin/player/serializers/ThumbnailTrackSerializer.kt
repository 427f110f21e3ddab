/*
 * Serializes ThumbnailTrack through ThumbnailTrackSurrogate: url, id and isDefault are copied into
 * a surrogate for writing, and the track is rebuilt from a decoded surrogate.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ThumbnailTrackSerializer : KSerializer<ThumbnailTrack> {

    /**
     * Reusing the surrogate's descriptor keeps the declared shape identical to what serialize and
     * deserialize actually write and read.
     */
    override val descriptor: SerialDescriptor = ThumbnailTrackSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ThumbnailTrack) {
        encoder.encodeSerializableValue(
            ThumbnailTrackSurrogate.serializer(),
            ThumbnailTrackSurrogate(value.url, value.id, value.isDefault)
        )
    }

    override fun deserialize(decoder: Decoder): ThumbnailTrack {
        val surrogate = decoder.decodeSerializableValue(ThumbnailTrackSurrogate.serializer())
        // When id is null, the url-only constructor is used. A null url throws a
        // NullPointerException from the !! operator.
        return if (surrogate.id == null) {
            ThumbnailTrack(surrogate.url!!)
        } else {
            ThumbnailTrack(surrogate.url!!, surrogate.id)
        }
    }
}
