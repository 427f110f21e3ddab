/*
 * Builds subtitle sources that act like single-sample sources, except that each period they create
 * is a RetryingMediaSource. That period takes the parent's data spec, format, duration, error
 * policy and error-as-end flag, plus a per-period event dispatcher. The nested Factory passes its
 * configured track id, error policy, flag and tag into this class, so every source it builds
 * produces these periods.
 */
package com.bitmovin.player.exo

import com.bitmovin.player.loading.RetryingMediaSource
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

internal class SubtitleMediaSource(
    trackId: String?,
    subtitle: MediaItem.l_2,
    dataSourceFactory: DataSource.Factory,
    durationUs: Long,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    treatLoadErrorsAsEndOfStream: Boolean,
    tag: Any?
) : SingleSampleMediaSource(
    trackId,
    subtitle,
    dataSourceFactory,
    durationUs,
    loadErrorHandlingPolicy,
    treatLoadErrorsAsEndOfStream,
    tag
) {
    /**
     * Ignores allocator and startPositionUs. createEventDispatcher(id) ties the period's events to
     * the requested id.
     */
    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): RetryingMediaSource {
        return RetryingMediaSource(
            dataSpec,
            dataSourceFactory,
            transferListener,
            format,
            durationUs,
            loadErrorHandlingPolicy,
            createEventDispatcher(id),
            treatLoadErrorsAsEndOfStream
        )
    }

    /**
     * Exposes the parent's format without creating a period.
     */
    val subtitleFormat: Format
        get() = format

    class Factory(dataSourceFactory: DataSource.Factory) : SingleSampleMediaSource.Factory(dataSourceFactory) {
        /**
         * Overrides the parent factory so the result is this subclass. Subtitle and duration come
         * from the call, and the remaining arguments come from the factory's current settings.
         */
        override fun createMediaSource(subtitle: MediaItem.l_2, durationUs: Long): SubtitleMediaSource {
            return SubtitleMediaSource(
                this.trackId,
                subtitle,
                this.dataSourceFactory,
                durationUs,
                this.loadErrorHandlingPolicy,
                this.treatLoadErrorsAsEndOfStream,
                this.tag
            )
        }
    }

}
