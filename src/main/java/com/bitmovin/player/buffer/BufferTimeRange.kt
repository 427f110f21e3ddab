package com.bitmovin.player.buffer

/**
 * Represents a time range of a buffer.
 * It is defined by a start and end time.
 *
 * @param start The start time of the buffer.
 * @param end The end time of the buffer.
 */
data class BufferTimeRange(
    val start: Double?,
    val end: Double?
)
