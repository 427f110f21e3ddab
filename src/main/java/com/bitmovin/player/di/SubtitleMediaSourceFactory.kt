/*
 * Contract for building subtitle media sources from a track list and the data source factory used
 * to fetch them. SubtitleMediaSourceCreator drops unusable tracks, so its result can be shorter
 * than the input.
 */
package com.bitmovin.player.di

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.exo.SubtitleMediaSource
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.DataSource

internal interface SubtitleMediaSourceFactory {
    @Throws(ExoPlaybackException::class)
    fun createSubtitleMediaSources(
        tracks: List<SubtitleTrack>,
        dataSourceFactory: DataSource.Factory,
    ): List<SubtitleMediaSource>
}
