/*
 * Listener for media source and period lifecycle events. PeriodManagingMediaSource reports a
 * source as created after the wrapped source is prepared, reports each timeline before the
 * player's caller receives it, and reports release after the wrapped source is released. Period
 * and track events identify periods by a UID of type Any.
 */
package com.bitmovin.player.loading

import com.bitmovin.player.core.Disposable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.ExoTrackSelection

internal interface PlayerMediaSourceListener : Disposable {
    fun onSourceCreated(mediaSource: MediaSource)
    fun onSourceTimelineChanged(mediaSource: MediaSource, timeline: Timeline)
    fun onPeriodCreated(periodUid: Any, mediaPeriod: MediaPeriod)
    /**
     * The selections may be null, and so may individual entries.
     */
    fun onTracksSelected(periodUid: Any, exoTrackSelections: Array<out ExoTrackSelection?>?)
    fun onTracksChanged2(formats: List<Format>)
    fun onSourceReleased(mediaSource: MediaSource)
    fun onSourcesUpdated()
}
