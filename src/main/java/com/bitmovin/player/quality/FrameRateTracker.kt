/*
 * Estimates the video frame rate: each engine render callback records a timestamp and prunes ones
 * over a second old, and each read averages the gaps between the timestamps still in that window,
 * with a lock guarding the shared list.
 */
package com.bitmovin.player.quality

import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.scope.Clock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class FrameRateTracker(
    private val bitmovinExoPlayer: PlayerEngine,
    private val timeProvider: Clock
) : FrameRateProvider {

    private val frameTimes = mutableListOf<Long>()
    private val lock = ReentrantLock()

    init {
        bitmovinExoPlayer.addCallback(::onFrameRendered)
    }

    // Derives the frame rate from the frames rendered within the last second
    private fun computeFrameRate(): Float {
        val now = timeProvider.currentTime
        val oneSecondMs = 1000L
        val windowStart = now - oneSecondMs

        val recentFrameTimes = lock.withLock {
            frameTimes.takeLastWhile { it >= windowStart }
        }
        // With fewer than two timestamps there is no interval, so the count itself (0 or 1) is
        // returned.
        if (recentFrameTimes.size < 2) return recentFrameTimes.size.toFloat()

        val averageTimeBetweenFrames = recentFrameTimes.averageInterval()
        // Intervals are in milliseconds, so frames at 0, 40 and 80 give 40 ms and thus 25 fps.
        return 1f / averageTimeBetweenFrames * 1000
    }

    private fun onFrameRendered() = lock.withLock {
        val now = timeProvider.currentTime
        val oneSecondMs = 1000L

        frameTimes.removeWhile { it < now - oneSecondMs }
        frameTimes.add(now)
    }

    override fun dispose() {
        bitmovinExoPlayer.removeCallback(::onFrameRendered)
    }

    override val currentVideoFrameRate: Float
        get() = computeFrameRate()
}
