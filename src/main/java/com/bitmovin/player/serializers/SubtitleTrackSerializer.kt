/*
 * Converts SubtitleTrack to and from SubtitleTrackSurrogate field by field, and lets the
 * surrogate's generated serializer do the actual encoding and decoding. Both directions copy the
 * same eight properties: language, mimeType, isForced, url, label, id, isDefault and roles.
 * Reusing the surrogate's descriptor keeps the declared shape equal to the written one.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SubtitleTrackSerializer : KSerializer<SubtitleTrack> {
    override val descriptor: SerialDescriptor = SubtitleTrackSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: SubtitleTrack) {
        // A property added to the surrogate must be mapped here and in deserialize, or it is lost
        // in one direction of a round trip.
        val surrogate = SubtitleTrackSurrogate(
            language = value.language,
            mimeType = value.mimeType,
            isForced = value.isForced,
            url = value.url,
            label = value.label,
            id = value.id,
            isDefault = value.isDefault,
            roles = value.roles
        )
        encoder.encodeSerializableValue(SubtitleTrackSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): SubtitleTrack {
        // Missing or malformed fields make the surrogate serializer fail before any SubtitleTrack
        // is built.
        val surrogate = decoder.decodeSerializableValue(SubtitleTrackSurrogate.serializer())

        return SubtitleTrack(
            language = surrogate.language,
            mimeType = surrogate.mimeType,
            isForced = surrogate.isForced,
            url = surrogate.url,
            label = surrogate.label,
            id = surrogate.id,
            isDefault = surrogate.isDefault,
            roles = surrogate.roles,
        )
    }
}
