package com.bitmovin.player.buffer

import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.SourceStore
import kotlin.math.min

/**
 * Checks if the buffer health is sufficient to continue playback.
 * @param sourceProvider Provides the ability to get the current source.
 */
class BufferHealthChecker(private val sourceProvider: SourceStore) {

    /**
     * Checks if the forward buffer of both audio and video exceeds 0.5.
     *
     * @return true if the buffer health is sufficient, false otherwise.
     */
    fun hasSufficientForwardBuffer(): Boolean {
        // With no current source the buffer counts as insufficient.
        val sourceId = sourceProvider.removeCurrentSource() ?: return false
        val audioForwardBufferLevel = sourceId.getBufferLevel(BufferType.ForwardDuration, MediaType.Audio)
        val videoForwardBufferLevel = sourceId.getBufferLevel(BufferType.ForwardDuration, MediaType.Video)

        // Both tracks must strictly exceed 0.5. Audio 3.0 and video 0.4 give a min of 0.4, so the
        // result is false.
        return min(audioForwardBufferLevel.level, videoForwardBufferLevel.level) > 0.5
    }
}
