/*
 * Builds the ExoPlayer MediaSource for one source, looked up by id on each call: it gets fresh
 * data source factories, picks the media source factory matching the source type, applies DRM if a
 * provider is given, and attaches DRM error, quality and media source listeners on the main
 * handler. Subtitle tracks are built as separate media sources from the data factory and merged
 * with the main one.
 */
package com.bitmovin.player.di

import android.os.Handler

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.drm4.DrmErrorListener
import com.bitmovin.player.loading.PlayerMediaSourceListener
import com.bitmovin.player.quality2.DownloadQualityListener
import com.bitmovin.player.core.SourceStore
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.MediaSource

import g5.u_2

import java.io.IOException

import app.setutils.d0_2

internal class SourceMediaSourceProvider(
    private val sourceId: String,
    private val playerConfig: PlayerConfig,
    private val mainHandler: Handler,
    private val sourceProvider: SourceStore,
    private val mediaSourceListener: PlayerMediaSourceListener,
    private val dataSourceFactoryProvider: DataSourceFactoryProvider,
    private val mediaSourceFactoryProvider: MediaSourceFactoryProvider,
    private val subtitleMediaSourceFactory: SubtitleMediaSourceFactory,
    private val downloadQualityTranslator: DownloadQualityListener
) : DrmMediaSourceCreator {
    @Throws(ExoPlaybackException::class, IOException::class)
    override fun createMediaSource(drmSessionManagerProvider: u_2?): MediaSource {

        val source = sourceProvider.getSourceById(sourceId)

        // Called on every createMediaSource, so each call also resets the shared bandwidth
        // estimate.
        val dataSourceFactories = dataSourceFactoryProvider.create(source)

        // The when is an expression, so every SourceType needs a branch; a new type fails
        // compilation here until handled.
        val mediaSourceFactory = when (source.config.type) {
            SourceType.Dash -> mediaSourceFactoryProvider.createDashMediaSourceFactory(dataSourceFactories)
            SourceType.Hls -> mediaSourceFactoryProvider.createHlsMediaSourceFactory(dataSourceFactories)
            SourceType.Smooth -> mediaSourceFactoryProvider.createSsMediaSourceFactory(dataSourceFactories)
            SourceType.Progressive -> mediaSourceFactoryProvider.createSourceLoaderFactory(dataSourceFactories)
        }

        if (drmSessionManagerProvider != null) {
            mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)
        }

        val mediaSource: MediaSource =
            mediaSourceFactory.createMediaSource(createPlayerMediaSource(source, playerConfig))

        // Events are delivered through mainHandler, so DrmErrorListener and the quality listener
        // run on that handler's thread.
        mediaSource.addDrmEventListener(mainHandler, DrmErrorListener(source.sourceInfo))
        mediaSource.addEventListener(mainHandler, downloadQualityTranslator)
        val wrappedMediaSource = mediaSource.wrapWithListener(mediaSourceListener)

        val subtitleMediaSources =
            subtitleMediaSourceFactory.createSubtitleMediaSources(
                source.config.subtitleTracks,
                dataSourceFactories.dataDataSourceFactory
            )
        // Subtitle formats are reported before merging, so the listener knows them before the
        // merged source is returned.
        mediaSourceListener.onSubtitleFormatsChanged(d0_2.e1(subtitleMediaSources.map { it.subtitleFormat }))
        return wrappedMediaSource.mergeWithSources(subtitleMediaSources)
    }
}
