package com.bitmovin.player.exo

import com.google.android.exoplayer2.MediaItem

/**
 * Helper extension property to get the SourceId of a MediaItem that is set as a tag
 *
 * @throws NullPointerException if the source ID is not set or not a string
 */
val MediaItem.sourceId: String
    get() = (i?.h as? String)
        ?: throw NullPointerException("MediaItem has no source ID attached as a tag")
