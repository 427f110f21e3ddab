/*
 * Turns subtitle tracks into side-loaded subtitle media sources and keeps only those whose format
 * a renderer of the player engine supports. Tracks that are not text or have no URL are dropped
 * silently. Tracks without a buildable configuration, or whose format no renderer supports, are
 * dropped with an UnsupportedCodecOrFormat warning that carries the track URL.
 */
package com.bitmovin.player.di

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.media.TrackType
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.diagnostics.SourceEventEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.exo.SubtitleMediaSource
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.DataSource

internal class SubtitleMediaSourceCreator(
    private val deficiencyService: SourceEventEmitter,
    private val exoPlayer: PlayerEngine,
) : SubtitleMediaSourceFactory {

    @Throws(ExoPlaybackException::class)
    override fun createSubtitleMediaSources(
        tracks: List<SubtitleTrack>,
        dataSourceFactory: DataSource.Factory,
    ): List<SubtitleMediaSource> {
        // mapNotNull keeps the surviving sources in input order. An ExoPlaybackException from the
        // renderer check is not caught and aborts the whole list.
        return tracks.mapNotNull { track ->
            if (track.type != TrackType.Text || track.url.isNullOrEmpty()) return@mapNotNull null
            SubtitleTrackUtils.createSubtitleConfiguration(track)?.let {
                // Start position is unset (C.TIME_UNSET)
                val mediaSource = SubtitleMediaSource.Factory(dataSourceFactory)
                    .setTrackId(track.id)
                    .createMediaSource(it, -9223372036854775807L)

                val hasRendererSupportingFormat = SubtitleTrackUtils.hasRendererSupportingFormat(
                    exoPlayer,
                    mediaSource.subtitleFormat,
                )
                return@mapNotNull if (hasRendererSupportingFormat) {
                    mediaSource
                } else {
                    deficiencyService.emitWarning(SourceWarningCode.UnsupportedCodecOrFormat, track.url)
                    null
                }
            } ?: run {
                deficiencyService.emitWarning(SourceWarningCode.UnsupportedCodecOrFormat, track.url)
                return@mapNotNull null
            }
        }
    }
}
