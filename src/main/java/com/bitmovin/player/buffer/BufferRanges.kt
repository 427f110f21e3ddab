package com.bitmovin.player.buffer

/**
 * Represents the buffered time ranges for video and audio.
 *
 * @param video The time range for the video buffer.
 * @param audio The time range for the audio buffer.
 */
internal data class BufferRanges(
    val video: BufferTimeRange,
    val audio: BufferTimeRange
)
