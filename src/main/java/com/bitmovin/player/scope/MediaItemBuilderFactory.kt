package com.bitmovin.player.scope

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.utils.secondsToMillis
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.StreamKey

/**
 * Creates a MediaItem builder configured with livestream-specific parameters and optional stream keys
 *
 * @param sourceConfig The source configuration containing URL and stream type
 * @param streamKeys Optional stream keys for stream selection
 * @param playerConfig Player configuration containing livestream settings
 * @return MediaItem.Builder configured and ready to build
 */
fun createMediaItemBuilder(
    sourceConfig: SourceConfig,
    streamKeys: List<StreamKey>?,
    playerConfig: PlayerConfig
): MediaItem.Builder {
    val mediaItemBuilder = MediaItem.Builder()
        .configureMediaItemBuilder(sourceConfig, playerConfig)

    // A null list leaves stream keys unset, while an empty list is still passed to the builder.
    if (streamKeys != null) {
        mediaItemBuilder.setStreamKeys(streamKeys)
    }

    return mediaItemBuilder
}

private fun MediaItem.Builder.configureMediaItemBuilder(
    sourceConfig: SourceConfig,
    playerConfig: PlayerConfig
): MediaItem.Builder {
    // A low latency config takes precedence, and liveEdgeOffset is then ignored.
    if (playerConfig.liveConfig.lowLatencyConfig != null) {
        // we offset the target by 0 ms, so that it tries to catch up with real-time
        this.setLiveConfiguration(MediaItem.LiveConfiguration.Builder().k(0).build())
    } else {
        val targetOffsetInSeconds = playerConfig.liveConfig.liveEdgeOffset
        // A negative liveEdgeOffset sets no live configuration at all. Zero or more is converted
        // from seconds with secondsToMillis.
        if (targetOffsetInSeconds >= 0.0) {
            // We offset the target by the configured live edge offset
            this.setLiveConfiguration(MediaItem.LiveConfiguration.Builder().k(secondsToMillis(targetOffsetInSeconds)).build())
        }
    }

    this.j(sourceConfig.url)
    this.e(sourceConfig.streamMimeType())
    return this
}
