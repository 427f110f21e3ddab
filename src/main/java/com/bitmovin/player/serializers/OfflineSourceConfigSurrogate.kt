/*
 * Maps an offline source configuration onto a shape that kotlinx.serialization can encode and
 * decode. Constructor values also go to SourceConfigSurrogateBase. Properties marked transient are
 * never written, and decoding gives them their defaults. DRM data goes through
 * DrmConfigSerializer, while contextual fields need serializers registered in the serializers
 * module in use.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.vr.VrConfig
import java.io.File
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The opt-in is required for EncodeDefault. The fixed serial name keeps the encoded type name the
 * same if the class is renamed or moved.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.OfflineSourceConfigSurrogate")
internal class OfflineSourceConfigSurrogate(
    @Transient
    private val url: String = "",
    @Transient
    private val type: SourceType = SourceType.Progressive,
    override val title: String?,
    override val description: String? = null,
    val poster: String? = null,
    val isPersistentPoster: Boolean = false,
    @Transient
    val sourceOptions: SourceOptions? = null,
    override val subtitleTracks: List<@Contextual SubtitleTrack> = listOf(),
    @Contextual
    override val thumbnailTrack: ThumbnailTrack?,
    @Serializable(with = DrmConfigSerializer::class)
    override val drm: DrmConfig? = null,
    // Written only when it differs from the default configuration
    @Contextual
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    override val vr: VrConfig = VrConfig(),
    override val videoCodecPriority: List<String> = listOf(),
    override val audioCodecPriority: List<String> = listOf(),
    override val metadata: Map<String, String>? = null,
    @SerialName("drm_key")
    val drmId: ByteArray?,
    @Transient
    val cacheDirectory: File? = null,
    @Transient
    val trackStateFile: File? = null,
    @SerialName("restrict_to_offline")
    val isRestrictToOffline: Boolean
) : SourceConfigSurrogateBase(url, type, poster, isPersistentPoster, sourceOptions) {

    /**
     * Body properties with backing fields are serialized too. The File itself is transient, so
     * only its absolute path is stored, or null when no directory was given.
     */
    @SerialName("cache_dir")
    val cacheDir: String? = cacheDirectory?.absolutePath

    /**
     * Works the same way as cacheDir, for the track state file.
     */
    @SerialName("state_file")
    val stateFile: String? = trackStateFile?.absolutePath
}
