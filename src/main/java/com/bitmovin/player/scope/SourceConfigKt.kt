/*
 * Maps a source's type to the MIME string its media item is built with, and builds a MediaItem
 * from a source config and a player config.
 */
package com.bitmovin.player.scope

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.StreamKey

fun SourceConfig.streamMimeType(): String = when (this.type) {
    SourceType.Dash -> MimeType.Dash.mimeType
    SourceType.Hls -> MimeType.Hls.mimeType
    SourceType.Smooth -> MimeType.SmoothStreaming.mimeType
    // Progressive sources are always tagged video/mp4, even when the URL points to WebM.
    SourceType.Progressive -> MimeType.VideoMimeType.Mp4.mimeType
}

fun SourceConfig.createMediaItem(streamKeys: List<StreamKey>?, playerConfig: PlayerConfig): MediaItem =
    createMediaItemBuilder(
        sourceConfig = this,
        streamKeys = streamKeys,
        playerConfig = playerConfig
    ).build()
