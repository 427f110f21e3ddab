/*
 * Builds Smooth Streaming media sources that create SmoothStreamingMediaPeriod periods and handle
 * manifest load errors their own way. The nested factory wrapper turns a MediaItem into a
 * SmoothStreamingMediaSource, choosing a manifest parser and a DRM session manager for it. Each
 * period the source creates is added to mediaPeriods, and manifest load failures are first checked
 * for connection errors before the parent's handling is used.
 */
package com.bitmovin.player.smoothstreaming

import com.bitmovin.player.diagnostics.ExceptionUtil
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.offline.FilteringManifestParser
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.Loader
import com.google.android.exoplayer2.upstream.ParsingLoadable
import java.io.IOException

class SmoothStreamingMediaSource(
    mediaItem: MediaItem,
    manifest: SsManifest?,
    manifestDataSourceFactory: DataSource.Factory?,
    manifestParser: ParsingLoadable.Parser<out SsManifest?>?,
    chunkSourceFactory: SsChunkSource.Factory,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    drmSessionManager: DrmSessionManager,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    livePresentationDelayMs: Long
) : SsMediaSource(
    mediaItem,
    manifest,
    manifestDataSourceFactory,
    manifestParser,
    chunkSourceFactory,
    compositeSequenceableLoaderFactory,
    drmSessionManager,
    loadErrorHandlingPolicy,
    livePresentationDelayMs
) {

    /**
     * Overrides the parent so every period is the offline-capable subclass, with DRM and media
     * event dispatchers scoped to the given period id.
     */
    override fun createPeriod(
        id: MediaSource.MediaPeriodId,
        allocator: Allocator,
        startPositionUs: Long
    ): SmoothStreamingMediaPeriod {
        // The period is added to the inherited mediaPeriods collection before it is returned.
        return SmoothStreamingMediaPeriod(
            manifest,
            chunkSourceFactory,
            mediaTransferListener,
            compositeSequenceableLoaderFactory,
            drmSessionManager,
            createDrmEventDispatcher(id),
            loadErrorHandlingPolicy,
            createEventDispatcher(id),
            manifestLoaderErrorThrower,
            allocator
        ).apply { mediaPeriods.add(this) }
    }

    override fun onLoadError(
        loadable: ParsingLoadable<SsManifest>,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): Loader.LoadErrorAction {
        // Connection errors take a fixed action; all other IOExceptions keep the parent's
        // decision, which may depend on errorCount.
        if (ExceptionUtil.isConnectionError(error)) {
            return Loader.e
        }
        return super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount)
    }

    /**
     * Lets the standard SsMediaSource.Factory configuration (parser, DRM provider, error policy,
     * live delay) be reused while the media sources it returns are SmoothStreamingMediaSource.
     */
    internal class SsMediaSourceFactoryWrapper(
        chunkSourceFactory: SsChunkSource.Factory,
        manifestDataSourceFactory: DataSource.Factory?
    ) :
        SsMediaSource.Factory(chunkSourceFactory, manifestDataSourceFactory) {

        override fun createMediaSource(mediaItem: MediaItem): SsMediaSource {
            // A MediaItem without local configuration fails here with IllegalStateException before
            // any source is built.
            val mediaItemLocalConfiguration = checkNotNull(mediaItem.localConfiguration)
            val downloadRequest = mediaItemLocalConfiguration.streamKeys
            // An explicitly configured parser wins; otherwise a new SsManifestParser is used,
            // wrapped in FilteringManifestParser when stream keys are present. For example, with
            // no stream keys the plain parser is used and the whole manifest is kept.
            val manifestParser = manifestParser ?: SsManifestParser().let { ssManifestParser ->
                if (downloadRequest.isNotEmpty()) {
                    FilteringManifestParser(ssManifestParser, downloadRequest)
                } else {
                    ssManifestParser
                }
            }

            // The manifest argument is null, so the manifest is loaded through
            // manifestDataSourceFactory and parsed by the parser chosen above.
            return SmoothStreamingMediaSource(
                mediaItem,
                null,
                manifestDataSourceFactory,
                manifestParser,
                chunkSourceFactory,
                compositeSequenceableLoaderFactory,
                drmSessionManagerProvider[mediaItem],
                loadErrorHandlingPolicy,
                livePresentationDelayMs
            )
        }
    }
}
