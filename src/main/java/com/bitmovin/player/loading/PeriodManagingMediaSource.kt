/*
 * Sits between the player and a wrapped MediaSource. During preparation it installs an inner
 * caller that, on each timeline refresh, updates the PeriodManager first, then the listener, and
 * then the player's caller, passing this wrapper as the source each time. Periods come from the
 * PeriodManager as DeferredMediaPeriod holders rather than the source's own periods. Calls that
 * are not overridden go straight to the wrapped source.
 */
package com.bitmovin.player.loading

import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.TransferListener

/**
 * Wraps a media source so that period creation and release go through the [PeriodManager]
 * and source lifecycle changes are reported to the [PlayerMediaSourceListener].
 */
internal class PeriodManagingMediaSource(
    private val mediaSource: MediaSource,
    private val periodManager: PeriodManager,
    private val mediaSourceListener: PlayerMediaSourceListener,
) : MediaSource by mediaSource {
    /**
     * Created in prepareSource and reused in releaseSource, so the wrapped source is released with
     * the caller it was prepared with; calling releaseSource first throws because the property is
     * still uninitialized.
     */
    private lateinit var internalCaller: MediaSource.MediaSourceCaller

    override fun prepareSource(
        caller: MediaSource.MediaSourceCaller,
        transferListener: TransferListener?,
        playerId: PlayerId
    ) {
        internalCaller = MediaSource.MediaSourceCaller { _, timeline ->
            periodManager.setTimeline(timeline)
            mediaSourceListener.onSourceTimelineChanged(this, timeline)
            caller.onSourceInfoRefreshed(this, timeline)
        }
        mediaSource.prepareSource(internalCaller, transferListener, playerId)
        mediaSourceListener.onSourceCreated(this)
    }

    override fun createPeriod(
        id: MediaSource.MediaPeriodId,
        allocator: Allocator,
        startPositionUs: Long,
    ): DeferredMediaPeriod {
        // The manager creates and stores the holder, which is then looked up by the same id.
        periodManager.createPeriod(id, allocator, startPositionUs)
        return periodManager.getMediaPeriodHolder(id)
    }

    override fun releasePeriod(mediaPeriod: MediaPeriod) {
        periodManager.releasePeriod(mediaPeriod)
    }

    override fun releaseSource(caller: MediaSource.MediaSourceCaller) {
        // The caller argument is ignored, and the inner caller from prepareSource is used instead.
        mediaSource.releaseSource(internalCaller)
        mediaSourceListener.onSourceReleased(this)
    }
}
