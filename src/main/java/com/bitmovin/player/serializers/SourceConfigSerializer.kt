/*
 * Maps SourceConfig to and from SourceConfigSurrogate, whose generated serializer defines the wire
 * shape. Decoding reads the surrogate, lets SourceTypeResolver.resolve derive the url and type
 * from it, and rebuilds the config with positional arguments. Encoding copies the fields back into
 * a surrogate, passing the options object whole. The two directions do not round-trip every field.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.media.LabelingConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SourceConfigSerializer : KSerializer<SourceConfig> {
    /**
     * Borrowing the surrogate's descriptor keeps the declared schema equal to what is actually
     * read and written.
     */
    override val descriptor: SerialDescriptor = SourceConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): SourceConfig {
        val surrogate = decoder.decodeSerializableValue(SourceConfigSurrogate.serializer())

        // The url and type come from the resolver rather than directly from surrogate fields, so
        // its rules decide the decoded source's location and type.
        val (url, type) = SourceTypeResolver.resolve(surrogate)

        // Labeling is not carried by the surrogate, so a decoded config always gets a default
        // LabelingConfig. Poster persistence is read from the options object and becomes false
        // when absent. SourceOptions is rebuilt from startOffset and its timeline reference only.
        return SourceConfig(
            url,
            type,
            surrogate.title,
            surrogate.description,
            surrogate.poster,
            surrogate.optionsSurrogate.persistentPoster ?: false,
            surrogate.subtitleTracks,
            surrogate.thumbnailTrack,
            surrogate.drm,
            LabelingConfig(),
            surrogate.vr,
            surrogate.videoCodecPriority,
            surrogate.audioCodecPriority,
            SourceOptions(
                surrogate.optionsSurrogate.startOffset,
                surrogate.optionsSurrogate.startOffsetTimelineReference,
            ),
            surrogate.metadata,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceConfig) {
        // The arguments are positional and must follow SourceConfigSurrogate's constructor order.
        // value.options is written whole, but on decode only the startOffset, its timeline
        // reference and persistentPoster are read back from the options surrogate.
        encoder.encodeSerializableValue(
            SourceConfigSurrogate.serializer(),
            SourceConfigSurrogate(
                value.url,
                value.type,
                value.title,
                value.description,
                value.posterSource,
                value.isPosterPersistent,
                value.options,
                value.subtitleTracks,
                value.thumbnailTrack,
                value.drmConfig,
                value.vrConfig,
                value.videoCodecPriority,
                value.audioCodecPriority,
                value.metadata,
            ),
        )
    }
}
