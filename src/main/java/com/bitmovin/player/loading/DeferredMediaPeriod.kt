/*
 * Wraps a MediaPeriod so that its preparation can be set up ahead of time and started apart from
 * the player's own prepare call. The wrapper passes itself as the wrapped period's callback, so
 * the prepared and continue-loading events come here first, run an internal hook, and are then
 * forwarded to a DeferredCallbackMediaPeriod. That object gets the caller's callback in prepare.
 * Preparation of the wrapped period starts once only, and a position that arrives before it
 * finishes is applied as a seek in onPrepared.
 */
package com.bitmovin.player.loading

import com.bitmovin.player.datasource.DelegatingAllocator
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.SampleStream
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.Allocator

/**
 * Represents a single MediaPeriod that is lazily prepared with a pending media period id and seek position.
 */
internal class DeferredMediaPeriod(
    private val mediaPeriod: MediaPeriod,
    private val lateinitAllocator: DelegatingAllocator,
    val internalMediaPeriodId: MediaSource.MediaPeriodId,
    private val onInternallyPrepared: (MediaPeriod) -> Unit,
    private val onContinueLoadingRequestedCallback: () -> Unit,
    private val onTracksSelectedCallback: (Array<out ExoTrackSelection?>) -> Unit,
) : MediaPeriod by mediaPeriod,
    MediaPeriod.Callback,
    MediaSourceWrapper {
    /**
     * Set when the wrapped period's prepare is called and never reset, so preparation starts at
     * most once.
     */
    private var prepareStarted = false
    /**
     * Start or seek position received before preparation finished; null means no seek is pending.
     */
    private var pendingSeekPositionUs: Long? = null
    /**
     * True once onPrepared has run; from then on prepare seeks instead of preparing.
     */
    private var prepared = false
    /**
     * Receives every forwarded prepared and continue-loading event.
     */
    private val periodCallbackDelegate = DeferredCallbackMediaPeriod(this@DeferredMediaPeriod)
    private var pendingMediaPeriodId: MediaSource.MediaPeriodId? = null

    /**
     * Exposes the wrapped period, not a media source.
     */
    override fun getMediaSource(): MediaPeriod {
        return mediaPeriod
    }

    override fun continueLoading(positionUs: Long): Boolean {
        return mediaPeriod.continueLoading(positionUs)
    }

    override fun discardBuffer(positionUs: Long, toKeyframe: Boolean) {
        mediaPeriod.discardBuffer(positionUs, toKeyframe)
    }

    override fun getAdjustedSeekPositionUs(positionUs: Long, seekParameters: SeekParameters): Long {
        return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters)
    }

    override fun getBufferStartPositionUs(): Long {
        return mediaPeriod.bufferStartPositionUs
    }

    override fun getBufferedPositionUs(): Long {
        return mediaPeriod.bufferedPositionUs
    }

    override fun getNextLoadPositionUs(): Long {
        return mediaPeriod.nextLoadPositionUs
    }

    override fun getTrackGroups(): TrackGroupArray {
        return mediaPeriod.trackGroups
    }

    override fun isLoading(): Boolean {
        return mediaPeriod.isLoading
    }

    override fun maybeThrowPrepareError() {
        mediaPeriod.maybeThrowPrepareError()
    }

    /**
     * The hook receives the wrapped period, while the forwarded event carries the period that
     * reported readiness. A stored position is then applied as a seek and cleared, and prepared is
     * set last.
     */
    override fun onPrepared(sourcePeriod: MediaPeriod) {
        synchronized(prepared) {
            onInternallyPrepared(mediaPeriod)
            periodCallbackDelegate.onPrepared(sourcePeriod)
            pendingSeekPositionUs?.let { seekToUs(it) }
            pendingSeekPositionUs = null
            prepared = true
        }
    }

    /**
     * Seeks directly if already prepared, keeps the position for later if preparation is running,
     * and otherwise starts preparing at the given position.
     */
    override fun prepare(callback: MediaPeriod.Callback, positionUs: Long) {
        synchronized(prepared) {
            pendingSeekPositionUs = when {
                prepared -> {
                    seekToUs(positionUs)
                    null
                }

                // Preparation is running, so the newest position replaces any stored one,
                // including a position from deferPrepare.
                prepareStarted -> positionUs
                else -> {
                    // The position goes into the wrapped prepare directly, so a position stored by
                    // deferPrepare is dropped.
                    startPreparation(positionUs)
                    null
                }
            }
        }

        periodCallbackDelegate.setCallback(callback)
    }

    override fun readDiscontinuity(): Long {
        return mediaPeriod.readDiscontinuity()
    }

    override fun reevaluateBuffer(positionUs: Long) {
        mediaPeriod.reevaluateBuffer(positionUs)
    }

    override fun seekToUs(positionUs: Long): Long {
        return mediaPeriod.seekToUs(positionUs)
    }

    override fun selectTracks(
        selections: Array<out ExoTrackSelection?>,
        mayRetainStreamFlags: BooleanArray,
        streams: Array<out SampleStream?>,
        streamResetFlags: BooleanArray,
        positionUs: Long,
    ): Long {
        return mediaPeriod.selectTracks(
            selections,
            mayRetainStreamFlags,
            streams,
            streamResetFlags,
            positionUs,
        ).also {
            // Runs only after the wrapped period has accepted the selections, and the returned
            // position is passed on unchanged.
            onTracksSelectedCallback(selections)
        }
    }

    /**
     * Stores the allocator and start position without preparing. For example, deferPrepare(id,
     * allocator, 5_000_000) followed by startPreparation() prepares at 0, and onPrepared then
     * seeks to 5_000_000 unless prepare supplied a newer position in between.
     */
    fun deferPrepare(
        mediaPeriodId: MediaSource.MediaPeriodId,
        allocator: Allocator,
        positionUs: Long,
    ) {
        pendingMediaPeriodId = mediaPeriodId
        lateinitAllocator.setAllocator(allocator)
        pendingSeekPositionUs = positionUs
    }

    /**
     * Starts preparing the wrapped period once; any later call is a no-op.
     */
    fun startPreparation(positionUs: Long = 0L) {
        synchronized(prepared) {
            if (!prepareStarted) {
                prepareStarted = true
                // Passing this wrapper as the callback lets its own onPrepared run before the
                // caller's callback is reached.
                mediaPeriod.prepare(this, positionUs)
            }
        }
    }

    override fun onContinueLoadingRequested(source: MediaPeriod) {
        onContinueLoadingRequestedCallback()
        periodCallbackDelegate.onContinueLoadingRequested(source)
    }
}
