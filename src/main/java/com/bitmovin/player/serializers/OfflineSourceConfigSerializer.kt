/*
 * Converts OfflineSourceConfig by way of OfflineSourceConfigSurrogate, whose generated serializer
 * supplies both the descriptor and the encoding. Serializing copies the config's properties into a
 * surrogate and writes it. Deserializing reads a surrogate, has SourceTypeResolver derive the URL
 * and source type from it, and builds the config from those plus drmId, the two paths and the
 * offline restriction flag.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.offline.OfflineSourceConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.File

internal object OfflineSourceConfigSerializer : KSerializer<OfflineSourceConfig> {
    /**
     * Taking the surrogate's descriptor makes the reported serial shape match what encode and
     * decode read and write.
     */
    override val descriptor: SerialDescriptor = OfflineSourceConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): OfflineSourceConfig {
        val surrogate = decoder.decodeSerializableValue(OfflineSourceConfigSurrogate.serializer())
        // The destructuring takes the first two components of the resolver's result, in the order
        // URL then type.
        val (sourceUrl, sourceType) = SourceTypeResolver.resolve(surrogate)

        // The paths are stored as cache_dir and state_file; input without them throws a
        // NullPointerException at the non-null assertions.
        return OfflineSourceConfig(
            url = sourceUrl,
            type = sourceType,
            drmId = surrogate.drmId,
            cacheDirectory = File(surrogate.cacheDir!!),
            trackStateFile = File(surrogate.stateFile!!),
            isRestrictToOffline = surrogate.isRestrictToOffline,
        )
    }

    override fun serialize(encoder: Encoder, value: OfflineSourceConfig) {
        // Properties are passed by name, so each config property lands in the surrogate field of
        // the matching name regardless of parameter order.
        val surrogate = OfflineSourceConfigSurrogate(
            url = value.url,
            type = value.type,
            title = value.title,
            description = value.description,
            poster = value.posterSource,
            isPersistentPoster = value.isPosterPersistent,
            sourceOptions = value.options,
            subtitleTracks = value.subtitleTracks,
            thumbnailTrack = value.thumbnailTrack,
            drm = value.drmConfig,
            vr = value.vrConfig,
            videoCodecPriority = value.videoCodecPriority,
            audioCodecPriority = value.audioCodecPriority,
            metadata = value.metadata,
            drmId = value.drmId,
            cacheDirectory = value.cacheDirectory,
            trackStateFile = value.trackStateFile,
            isRestrictToOffline = value.isRestrictToOffline,
        )
        encoder.encodeSerializableValue(OfflineSourceConfigSurrogate.serializer(), surrogate)
    }
}
