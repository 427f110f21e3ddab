/*
 * Holds the timing of one playback window, the sealed base of the live and VOD windows, with
 * hand-written value equality. equals and hashCode use the same five fields. A field added to one
 * must be added to the other, or equal objects could hash differently.
 */
package com.bitmovin.player.time

internal sealed class WindowInformation(
    val windowStartTime: Long,
    val sessionStartTime: Long,
    val localSessionStartTime: Long,
    val areStartTimesSynthesized: Boolean,
    val duration: Long,
    val elapsedRealTimeEpochOffset: Long?,
) {
    // elapsedRealTimeEpochOffset is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the base type is checked here, so this method treats a live and a VOD window with
        // identical fields as equal.
        if (other !is WindowInformation) return false
        if (windowStartTime != other.windowStartTime) return false
        if (sessionStartTime != other.sessionStartTime) return false
        if (localSessionStartTime != other.localSessionStartTime) return false
        if (areStartTimesSynthesized != other.areStartTimesSynthesized) return false
        return duration == other.duration
    }

    override fun hashCode(): Int {
        var result = windowStartTime.hashCode()
        result = 31 * result + sessionStartTime.hashCode()
        result = 31 * result + localSessionStartTime.hashCode()
        result = 31 * result + areStartTimesSynthesized.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    /**
     * Unlike equality, the text includes elapsedRealTimeEpochOffset, so two equal windows can
     * print differently.
     */
    override fun toString(): String =
        "WindowInformation(windowStartTime=$windowStartTime, sessionStartTime=$sessionStartTime, " +
            "localSessionStartTime=$localSessionStartTime, areStartTimesSynthesized=$areStartTimesSynthesized, " +
            "duration=$duration, elapsedRealTimeEpochOffset=$elapsedRealTimeEpochOffset)"
}
