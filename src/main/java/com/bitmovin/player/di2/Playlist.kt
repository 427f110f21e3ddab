/*
 * Describes a playlist that exposes a SourceHolder factory, a SourceManager store and a
 * PlayerInternalApi; its factory builds one from a PlaylistConfig alone.
 */
package com.bitmovin.player.di2

import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.core.PlayerInternalApi
import com.bitmovin.player.core.SourceManager

internal interface Playlist {
    val sourceFactory: SourceHolder.Factory
    val playlistStore: SourceManager
    val eventBus: PlayerInternalApi

    interface Factory {
        fun create(playlistConfig: PlaylistConfig): Playlist
    }
}
