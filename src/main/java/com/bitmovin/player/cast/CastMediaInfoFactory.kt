/*
 * Builds the Cast MediaInfo for one source and checks whether a Cast content ID belongs to it. The
 * media type comes from the optional onConfigureMediaInfo hook, or from a default config.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.api.casting.GoogleCastMediaInfoConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.scope.streamMimeType
import com.google.android.gms.cast.MediaInfo

internal class CastMediaInfoFactory(
    private val sourceConfig: SourceConfig,
    private val remoteControlConfig: RemoteControlConfig
) {
    fun buildMediaInfo(): MediaInfo {
        // A missing hook, or a hook that returns null, falls back to a default
        // GoogleCastMediaInfoConfig.
        val mediaInfoConfig = remoteControlConfig.onConfigureMediaInfo?.onConfigure(sourceConfig)
            ?: GoogleCastMediaInfoConfig()

        val mediaInfo = MediaInfo.Builder(sourceUrl(sourceConfig))
            .setContentUrl(sourceConfig.url)
            .setStreamType(MediaInfo.STREAM_TYPE_NONE)
            .setContentType(streamMimeType(sourceConfig))
            .setMetadata(toMediaMetadata(sourceConfig, mediaInfoConfig.mediaType))
            .apply {
                // Custom data is set only when the conversion yields a non-null JSON object.
                toJsonObject(toMediaInfoCustomData(sourceConfig, remoteControlConfig))?.let { setCustomData(it) }
            }
            .setMediaTracks(MediaTrackConverter.toMediaTracks(sourceConfig.subtitleTracks))
            .build()

        return mediaInfo
    }

    fun matchesContentId(contentId: String): Boolean {
        // This compares against the same value that buildMediaInfo passes to MediaInfo.Builder, so
        // IDs it produced match.
        return contentId == sourceUrl(sourceConfig)
    }
}
