/*
 * Wraps the library's default load control so buffer thresholds can change after construction.
 * Seconds-based setters convert with secondsToUs and overwrite the inherited microsecond fields,
 * while a local flag can stop further loading. Starting values are the companion's millisecond
 * constants.
 */
package com.bitmovin.player.exo

import com.bitmovin.player.units.usToSeconds
import com.bitmovin.player.util.secondsToUs
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.upstream.DefaultAllocator

/**
 * Enables overriding of buffer configuration at runtime.
 */
open class BufferConfigLoadControl : DefaultLoadControl(
    DefaultAllocator(true, 65536),
    DEFAULT_MIN_BUFFER_MS,
    DEFAULT_MAX_BUFFER_MS,
    DEFAULT_BUFFER_FOR_PLAYBACK_MS,
    DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
    -1,
    true,
    0,
    false
) {

    /**
     * Starts true, so loading behaves as in the parent until a caller turns it off.
     */
    private var continueLoading = true

    var backBufferDurationSeconds: Double
        get() = backBufferDurationUs.usToSeconds()
        set(value) {
            backBufferDurationUs = value.secondsToUs()
        }

    /**
     * Like the other seconds setters, this replaces an inherited threshold, and only decisions
     * made afterwards use the new value.
     */
    fun setBufferForPlaybackSeconds(value: Double) {
        bufferForPlaybackUs = value.secondsToUs()
    }

    fun setBufferForPlaybackAfterRebufferSeconds(value: Double) {
        bufferForPlaybackAfterRebufferUs = value.secondsToUs()
    }

    var maxBufferSeconds: Double
        get() = maxBufferUs.usToSeconds()
        set(value) {
            maxBufferUs = value.secondsToUs()
        }

    fun setMinBufferSeconds(value: Double) {
        minBufferUs = value.secondsToUs()
    }

    fun setContinueLoading(continueLoadingValue: Boolean) {
        continueLoading = continueLoadingValue
    }

    /**
     * Both must agree. With the flag false this returns false even when the buffer is nearly
     * empty.
     */
    override fun shouldContinueLoading(playbackPositionUs: Long, bufferedDurationUs: Long, playbackSpeed: Float): Boolean {
        return continueLoading && super.shouldContinueLoading(playbackPositionUs, bufferedDurationUs, playbackSpeed)
    }

    override fun reset(resetAllocator: Boolean) {
        super.reset(resetAllocator)
    }

    /**
     * Minimum and maximum buffer are equal, so both start at 50000 ms.
     */
    companion object {
        private const val DEFAULT_BUFFER_FOR_PLAYBACK_MS = 2500
        private const val DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000
        private const val DEFAULT_MIN_BUFFER_MS = 50000
        private const val DEFAULT_MAX_BUFFER_MS = 50000
    }
}
