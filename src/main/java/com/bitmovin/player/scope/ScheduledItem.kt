/*
 * Pairs data with a start, and with an end fixed at start plus duration.
 */
package com.bitmovin.player.scope

internal class ScheduledItem<T>(val data: T, val startTime: Long, private val duration: Long) {
    val endTime = startTime + duration
}
