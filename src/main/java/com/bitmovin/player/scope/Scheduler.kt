/*
 * Extends EventSchedule with schedule, whose duration defaults to 0, and with clear.
 */
package com.bitmovin.player.scope

interface Scheduler<T> : EventSchedule<T> {
    fun schedule(data: T, start: Long, duration: Long = 0L)
    fun clear()
}
