package com.bitmovin.player.buffer

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.exo.BufferConfigLoadControl
import com.bitmovin.player.state.SourceStore3

/**
 * Current target forward and backward buffer level provider using local data only.
 *
 * Provides the level from the buffered range and the playback position, and the target level from the load control.
 */
internal class LocalBufferLevelProvider(
    private val sourceId: String,
    private val store: SourceStore3,
    private val loadControl: BufferConfigLoadControl,
) : BufferLevelProvider {

    private val forwardBufferState get() = store.state.forwardBufferState.value
    private val backwardBufferState get() = store.state.backwardBufferState.value
    /**
     * A source that is not current reads position 0.0, so its backward level is 0 and its forward
     * level equals its buffered end.
     */
    private val playbackPosition get() = if (isCurrentSource) store.playbackState.position.value else 0.0
    private val isCurrentSource get() = store.playbackState.currentSourceId.value == sourceId

    override fun getLevel(type: BufferType, media: MediaType): BufferLevel {
        return when (type) {
            BufferType.ForwardDuration -> getForwardLevel(media)
            BufferType.BackwardDuration -> getBackwardLevel(media)
        }
    }

    private fun getBackwardLevel(media: MediaType): BufferLevel {
        val duration = when (media) {
            MediaType.Video -> backwardBufferState.start.getBackwardDuration()
            MediaType.Audio -> forwardBufferState.start.getBackwardDuration()
        }
        // The target is the load control's back-buffer duration, the same for audio and video.
        val targetDuration = loadControl.getBackBufferDurationSeconds()
        return BufferLevel(
            level = duration,
            targetLevel = targetDuration,
            media = media,
            type = BufferType.BackwardDuration,
        )
    }

    private fun getForwardLevel(media: MediaType): BufferLevel {
        val duration = when (media) {
            MediaType.Video -> backwardBufferState.end.getForwardDuration()
            MediaType.Audio -> forwardBufferState.end.getForwardDuration()
        }
        // The target is the load control's max buffer, the same for audio and video.
        val targetDuration = loadControl.getMaxBufferSeconds()
        return BufferLevel(
            level = duration,
            targetLevel = targetDuration,
            media = media,
            type = BufferType.ForwardDuration,
        )
    }

    /**
     * The duration in seconds available from back buffer start position to the current position
     */
    private fun Double?.getBackwardDuration(): Double {
        // A null start gives 0. At position 10.0, start 4.0 gives 6.0, while start 12.0 is clamped
        // to 0.0.
        return this?.let {
            (playbackPosition - it).coerceAtLeast(0.0)
        } ?: 0.0
    }

    /**
     * The duration in seconds available from current position to buffer end position
     */
    private fun Double?.getForwardDuration(): Double {
        // A null end gives 0. At position 10.0, end 25.5 gives 15.5, and an end behind the
        // position gives 0.0.
        return this?.let {
            (it - playbackPosition).coerceAtLeast(0.0)
        } ?: 0.0
    }
}
