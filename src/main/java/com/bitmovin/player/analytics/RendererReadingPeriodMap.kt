package com.bitmovin.player.analytics

import com.google.android.exoplayer2.analytics.b2_2
import com.google.android.exoplayer2.source.MediaSource

internal class RendererReadingPeriodMap : b2_2 {
    /**
     * The map of renderer index to reading period id.
     */
    private val readingPeriodIds: HashMap<Int, MediaSource.MediaPeriodId?> = HashMap()

    /**
     * Returns the reading period for renderer, or null if none is stored.
     *
     * @param rendererIndex The [Renderer] index.
     * @return The reading period for the renderer, or null if none is stored.
     */
    override fun getReadingPeriodIdForRenderer(rendererIndex: Int): MediaSource.MediaPeriodId? {
        // Returns null both for an index that was never updated and for one explicitly set to
        // null.
        return readingPeriodIds[rendererIndex]
    }

    /**
     * Update reading period for renderer.
     *
     * @param rendererIndex The [Renderer] index.
     * @param mediaPeriodId The new reading period [MediaSource.MediaPeriodId], may be null.
     */
    override fun updateReadingPeriodIdForRenderer(rendererIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        // Storing null keeps the key in the map rather than removing it. The latest update for
        // each index wins.
        readingPeriodIds[rendererIndex] = mediaPeriodId
    }
}
