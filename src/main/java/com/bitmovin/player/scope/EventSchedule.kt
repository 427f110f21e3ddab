/*
 * Declares the contract for a time-driven event source that CompositeEventSchedule forwards to
 * each of its children.
 */
package com.bitmovin.player.scope

internal interface EventSchedule<T> {
    fun seekTo(time: Long)
    fun advanceTo(time: Long)
    fun disable()
    fun enable()
    fun setListener(listener: ((Long, T) -> Unit)?)
    fun reset()
}
