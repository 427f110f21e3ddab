package com.bitmovin.player.buffer

import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.SourceStore

/**
 * Implementation of the BufferApi interface that reads levels from the current source and delegates
 * target levels to [limitedBufferApi].
 */
internal class SourceBufferApi(
    private val sourceProvider: SourceStore,
    private val limitedBufferApi: BufferApi,
) : BufferApi {

    /**
     * Levels come from whichever source is current at call time. Target levels always go to
     * limitedBufferApi, whatever the source.
     */
    override fun getLevel(type: BufferType, media: MediaType): BufferLevel {
        return sourceProvider.getCurrentSource().getLevel(type, media)
    }

    override fun setTargetLevel(type: BufferType, level: Double) {
        limitedBufferApi.setTargetLevel(type, level)
    }
}
