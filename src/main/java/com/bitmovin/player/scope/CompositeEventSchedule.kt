/*
 * Joins several event schedules into one, forwarding every call to each wrapped schedule in list
 * order so that a single object can drive all of them. With an empty list, every call does
 * nothing.
 */
package com.bitmovin.player.scope

internal class CompositeEventSchedule<T>(private val schedules: List<EventSchedule<T>>) : EventSchedule<T> {
    private var listener: ((Long, T) -> Unit)? = null

    override fun seekTo(time: Long) {
        schedules.forEach {
            it.seekTo(time)
        }
    }

    override fun advanceTo(time: Long) {
        schedules.forEach {
            it.advanceTo(time)
        }
    }

    override fun disable() {
        schedules.forEach {
            it.disable()
        }
    }

    override fun enable() {
        schedules.forEach {
            it.enable()
        }
    }

    override fun setListener(listener: ((Long, T) -> Unit)?) {
        // The listener is kept and the same one is handed to every child, so events fired by any
        // child reach one callback; passing null clears it everywhere.
        this.listener = listener
        schedules.forEach {
            it.setListener(this.listener)
        }
    }

    override fun reset() {
        schedules.forEach {
            it.reset()
        }
    }
}
