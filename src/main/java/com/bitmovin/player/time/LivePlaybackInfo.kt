package com.bitmovin.player.time

import com.bitmovin.player.core.Disposable

/**
 * The playback information for a live source.
 */
internal interface LivePlaybackInfo : Disposable {
    /**
     * 0 if the current source has no live window.
     */
    val liveLatency: Double

    /**
     * 0 if the current source has no live window.
     */
    val liveEdgeDistance: Double

    /**
     * Current playback time in seconds.
     */
    val currentTime: Double
}
