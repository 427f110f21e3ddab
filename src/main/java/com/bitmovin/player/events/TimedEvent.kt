package com.bitmovin.player.events

/**
 * Base class of internal events, carrying the time they were created at.
 */
sealed class TimedEvent {
    /**
     * Wall-clock milliseconds at construction; mutable, so it can be reassigned later.
     */
    var timestamp: Long = System.currentTimeMillis()
}
