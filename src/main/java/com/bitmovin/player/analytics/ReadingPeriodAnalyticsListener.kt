/*
 * Forwards reading-period lookups and updates for each renderer index to the tracker passed in. It
 * also derives an Int for a renderer from that renderer's stored reading period and the timeline
 * that the inherited mediaPeriodQueueTracker returns for it.
 */
package com.bitmovin.player.analytics

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.b2_2
import com.google.android.exoplayer2.analytics.v1_2
import com.google.android.exoplayer2.source.MediaSource
import p6.e_2

internal class ReadingPeriodAnalyticsListener(private val readingPeriodTracker: b2_2) :
    v1_2(e_2.a), b2_2 {

    override fun getReadingPeriodIdForRenderer(rendererIndex: Int): MediaSource.MediaPeriodId? {
        return readingPeriodTracker.getReadingPeriodIdForRenderer(rendererIndex)
    }

    override fun updateReadingPeriodIdForRenderer(
        rendererIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?
    ) {
        readingPeriodTracker.updateReadingPeriodIdForRenderer(rendererIndex, mediaPeriodId)
    }

    /**
     * Returns the period index for the renderer.
     *
     * @param rendererIndex The [Renderer] index.
     * @return The period index for the renderer.
     */
    fun getPeriodIndexForRenderer(rendererIndex: Int): Int? {
        // Each lookup stops early. With no period stored for the renderer, or no timeline found
        // for that period, the method returns null instead of failing.
        val mediaPeriodId: MediaSource.MediaPeriodId = getReadingPeriodIdForRenderer(rendererIndex) ?: return null
        val timeline: Timeline = mediaPeriodQueueTracker.f(mediaPeriodId) ?: return null
        // A fresh Period is handed to getPeriodByUid to be filled, so no state carries over
        // between calls.
        val period = Timeline.Period()
        return timeline.getPeriodByUid(mediaPeriodId.a, period)?.j
    }

    @Deprecated("Deprecated in Java")
    override fun onDrmSessionAcquired(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?
    ) {
        super.onDrmSessionAcquired(windowIndex, mediaPeriodId)
    }
}
