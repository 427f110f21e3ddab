/*
 * Builds a DeferredMediaPeriod and passes every argument through unchanged.
 */
package com.bitmovin.player.loading

import com.bitmovin.player.datasource.DelegatingAllocator
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.ExoTrackSelection

/**
 * onInternallyPrepared receives the wrapped period once it is prepared, onContinueLoadingRequested
 * runs before each such event is forwarded, and onTracksSelectedCallback receives the selections
 * after every selectTracks.
 */
internal fun createDeferredMediaPeriod(
    mediaPeriod: MediaPeriod,
    lateinitAllocator: DelegatingAllocator,
    internalMediaPeriodId: MediaSource.MediaPeriodId,
    onInternallyPrepared: (MediaPeriod) -> Unit,
    onContinueLoadingRequested: () -> Unit,
    onTracksSelectedCallback: (Array<out ExoTrackSelection?>) -> Unit
): DeferredMediaPeriod {
    return DeferredMediaPeriod(
        mediaPeriod,
        lateinitAllocator,
        internalMediaPeriodId,
        onInternallyPrepared,
        onContinueLoadingRequested,
        onTracksSelectedCallback,
    )
}
