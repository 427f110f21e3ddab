/*
 * Creates media periods from a media source and wraps them for deferred use, and strips that
 * wrapper when a period must go back to the source. Creation builds a period id from the uid, a
 * fresh DelegatingAllocator and a period at start position 0, then passes these with the three
 * callbacks to createDeferredMediaPeriod.
 */
package com.bitmovin.player.loading

import com.bitmovin.player.datasource.DelegatingAllocator
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.t_2

object MediaPeriodFactory {
    fun createMediaPeriodHolder(
            mediaSource: MediaSource,
            periodUid: Any,
            onPeriodCreated: (MediaPeriod) -> Unit,
            onSourcesUpdated: () -> Unit,
            onTracksSelected: (Array<t_2>) -> Unit
    ): DeferredMediaPeriod {
        return buildMediaPeriodHolder(mediaSource, periodUid, onPeriodCreated, onSourcesUpdated, onTracksSelected)
    }

    fun getOriginalPeriod(mediaPeriod: MediaPeriod): MediaPeriod {
        return unwrapPeriod(mediaPeriod)
    }

    private fun buildMediaPeriodHolder(
            mediaSource: MediaSource,
            periodUid: Any,
            onPeriodCreated: (MediaPeriod) -> Unit,
            onSourcesUpdated: () -> Unit,
            onTracksSelected: (Array<t_2>) -> Unit
    ): DeferredMediaPeriod {
        val mediaPeriodId = MediaSource.MediaPeriodId(periodUid)
        val allocator = DelegatingAllocator()
        val mediaPeriod = mediaSource.createPeriod(mediaPeriodId, allocator, 0L)
        return createDeferredMediaPeriod(mediaPeriod, allocator, mediaPeriodId, onPeriodCreated, onSourcesUpdated, onTracksSelected)
    }

    /**
     * Only one level is removed: a PeriodWrapper yields its baseMediaSource, and any other period
     * is returned as is.
     */
    private fun unwrapPeriod(mediaPeriod: MediaPeriod): MediaPeriod {
        return when (mediaPeriod) {
            is PeriodWrapper -> mediaPeriod.baseMediaSource
            else -> mediaPeriod
        }
    }
}
