package com.bitmovin.player.scope

/**
 * Interface for providing time-related information. This interface allows for different implementations
 * to provide time information in different ways.
 */
interface Clock {
    /**
     * Returns the current time-based value.
     *
     * @return The current time in milliseconds since epoch.
     */
    fun getCurrentTime(): Long

    /**
     * Returns the elapsed time since the system booted in milliseconds.
     *
     * @return The elapsed time in milliseconds since the system booted.
     */
    fun elapsedRealtime(): Long
}
