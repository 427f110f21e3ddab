/*
 * Base for serializable source config surrogates, whose subclasses supply the abstract track, DRM,
 * VR, codec and metadata properties. The constructor parameters are @Transient, so they are never
 * written themselves. Instead, the init block copies them into serialized fields: the URL goes
 * into the one field that matches the source type, and the poster flag and start offset go into
 * the options container. Fields marked EncodeDefault NEVER are left out of the output while they
 * hold their default value.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.vr.VrConfig
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.bitmovin.player.json.serializers.SourceConfigSurrogateBase")
internal sealed class SourceConfigSurrogateBase(
    @Transient private val url: String? = null,
    @Transient private val type: SourceType? = null,
    @Transient private val poster: String? = null,
    @Transient private val persistentPoster: Boolean = false,
    @Transient private val sourceOptions: SourceOptions? = null,
) {
    /**
     * Subclasses provide these values, and each subclass has its own serialized form.
     */
    abstract val title: String?
    abstract val description: String?
    abstract val subtitleTracks: List<SubtitleTrack>
    abstract val thumbnailTrack: ThumbnailTrack?
    abstract val drm: DrmConfig?
    abstract val vr: VrConfig
    abstract val videoCodecPriority: List<String>
    abstract val audioCodecPriority: List<String>
    abstract val metadata: Map<String, String>?

    @SerialName("dash")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var dashUrl: String? = null

    @SerialName("hls")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var hlsUrl: String? = null

    @SerialName("smooth")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var smoothUrl: String? = null

    @SerialName("progressive")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var progressiveUrl: String? = null

    /**
     * This field starts as an empty container and is filled only by the init block below. Because
     * of NEVER, it is omitted from the output while it still equals its default.
     */
    @SerialName("options")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var optionsSurrogate = SourceOptionsContainer()

    /**
     * Example: type Hls with url "u" sets hlsUrl to "u" and leaves the other three null, so only
     * the "hls" key is written. A null type writes no URL key at all.
     */
    init {
        when (type) {
            SourceType.Dash -> dashUrl = url
            SourceType.Hls -> hlsUrl = url
            SourceType.Smooth -> smoothUrl = url
            SourceType.Progressive -> progressiveUrl = url
            else -> { /* Other source types set no URL */ }
        }

        // Only the persistence flag is stored here, and only when a poster is given. The poster
        // string itself is not copied into any serialized field in this class.
        if (poster != null) {
            optionsSurrogate.persistentPoster = persistentPoster
        }

        // Only the start offset and its timeline reference are taken from sourceOptions; other
        // options are not carried over.
        if (sourceOptions != null) {
            optionsSurrogate.startOffset = sourceOptions.startOffset
            optionsSurrogate.startOffsetTimelineReference = sourceOptions.startOffsetTimelineReference
        }
    }
}
