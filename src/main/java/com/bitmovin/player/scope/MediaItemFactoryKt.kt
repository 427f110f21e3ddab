/*
 * Builds the ExoPlayer MediaItem for a player source.
 */
package com.bitmovin.player.scope

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.PlayerSource
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.StreamKey

/**
 * Returns a MediaItem defined by the [PlayerSource]
 */
internal fun PlayerSource.toMediaItem(streamKeys: List<StreamKey>?, playerConfig: PlayerConfig): MediaItem {
    // Uses the source's config, the optional stream keys and the player config for the builder,
    // then sets the source's id as the item's tag so the MediaItem carries that id.
    return createMediaItemBuilder(config, streamKeys, playerConfig)
        .setTag(this.id)
        .build()
}
