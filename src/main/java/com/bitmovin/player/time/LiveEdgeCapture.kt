package com.bitmovin.player.time

/**
 * Captures the live edge of a live window at one point in time.
 *
 * @param defaultPositionInSession The suggested live edge in the window, shifted by the window's relative start time.
 * @param captureTimestamp The local session start time plus the window duration.
 */
internal data class LiveEdgeCapture(
    val defaultPositionInSession: Long,
    val captureTimestamp: Long
) {

    companion object {
        /**
         * Creates a [LiveEdgeCapture] from the given [LiveWindowInformation].
         */
        fun create(windowInformation: LiveWindowInformation): LiveEdgeCapture {
            // The in-window live edge is shifted by the window's relative start so it counts from
            // the session, e.g. 4000 + 10000 = 14000.
            val liveEdge = windowInformation.suggestedLiveEdgeInWindow +
                windowInformation.relativeWindowStartTime()
            // The capture is stamped at the local end of the window.
            val sessionTimestamp = windowInformation.localSessionStartTime +
                windowInformation.duration
            return LiveEdgeCapture(
                defaultPositionInSession = liveEdge,
                captureTimestamp = sessionTimestamp,
            )
        }
    }
}
