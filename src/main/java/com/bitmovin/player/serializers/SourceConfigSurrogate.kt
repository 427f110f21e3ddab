/*
 * Defines the serial form of a source configuration. url, type and sourceOptions are transient, so
 * they are never written and take their defaults when read. Those three values, along with poster
 * and isPersistentPoster, are also passed on to SourceConfigSurrogateBase.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.vr.VrConfig

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * subtitleTracks, thumbnailTrack and vr use serializers looked up at runtime from the format's
 * contextual module, and drm uses DrmConfigSerializer. vr is omitted from the output whenever it
 * equals the default VrConfig(). title and thumbnailTrack have no defaults, so input that lacks
 * either one fails to decode.
 */
@OptIn(ExperimentalSerializationApi::class)
@kotlinx.serialization.Serializable
internal class SourceConfigSurrogate(
    @Transient private val url: String = "",
    @Transient private val type: SourceType = SourceType.Progressive,
    override val title: String?,
    override val description: String? = null,
    @SerialName("poster") val poster: String? = null,
    private val isPersistentPoster: Boolean = false,
    @Transient private val sourceOptions: SourceOptions? = null,
    override val subtitleTracks: List<@kotlinx.serialization.Contextual SubtitleTrack> = emptyList(),
    @kotlinx.serialization.Contextual override val thumbnailTrack: ThumbnailTrack?,
    @kotlinx.serialization.Serializable(DrmConfigSerializer::class) override val drm: DrmConfig? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @kotlinx.serialization.Contextual override val vr: VrConfig = VrConfig(),
    override val videoCodecPriority: List<String> = emptyList(),
    override val audioCodecPriority: List<String> = emptyList(),
    override val metadata: Map<String, String>? = null
) : SourceConfigSurrogateBase(url, type, poster, isPersistentPoster, sourceOptions)
