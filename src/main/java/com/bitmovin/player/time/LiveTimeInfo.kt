package com.bitmovin.player.time

import com.bitmovin.player.core.Disposable

/**
 * Timing information of a live source.
 */
internal interface LiveTimeInfo : Disposable {
    /**
     * The maximum time shift.
     */
    val maxTimeShift: Double

    /**
     * Units and reference point are set by the implementations.
     */
    val liveEdgeTime: Double

    val liveOffset: Double
}
