package com.bitmovin.player.time

/**
 * Represents the window information of a live source.
 *
 * @param suggestedLiveEdgeInWindow The suggested live edge, relative to the window.
 * @param startPositionInWindow The start position within the window.
 */
class LiveWindowInformation(
    windowStartTime: Long,
    sessionStartTime: Long,
    localSessionStartTime: Long,
    startTimesAreSynthesized: Boolean,
    duration: Long,
    elapsedRealTimeEpochOffset: Long?,
    /**
     * The suggested live edge in this [LiveWindowInformation], relative to the window it belongs to.
     */
    val suggestedLiveEdgeInWindow: Long,
    /** The start position within this [LiveWindowInformation]. */
    val startPositionInWindow: Long,
) : WindowInformation(
    windowStartTime,
    sessionStartTime,
    localSessionStartTime,
    startTimesAreSynthesized,
    duration,
    elapsedRealTimeEpochOffset
) {

    /**
     * Lists the inherited window fields followed by the two live-only fields.
     */
    override fun toString(): String {
        return "LiveWindowInformation(" +
            "windowStartTime=$windowStartTime, " +
            "sessionStartTime=$sessionStartTime, " +
            "localSessionStartTime=$localSessionStartTime, " +
            "areStartTimesSynthesized=$areStartTimesSynthesized, " +
            "duration=$duration, " +
            "suggestedLiveEdgeInWindow=$suggestedLiveEdgeInWindow, " +
            "startPositionInWindow=$startPositionInWindow, " +
            "elapsedRealTimeEpochOffset=$elapsedRealTimeEpochOffset" +
            ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Another LiveWindowInformation is required, so a plain WindowInformation with equal base
        // fields never equals this one.
        if (other !is LiveWindowInformation) return false
        // Base fields are compared first, then the two live-only fields.
        if (!super.equals(other)) return false

        if (suggestedLiveEdgeInWindow != other.suggestedLiveEdgeInWindow) return false
        if (startPositionInWindow != other.startPositionInWindow) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + suggestedLiveEdgeInWindow.hashCode()
        result = 31 * result + startPositionInWindow.hashCode()
        return result
    }
}
