/*
 * Creates ExoPlayer media source factories for HLS, DASH, SmoothStreaming and progressive content
 * from a DataSourceFactoryHolder, applying tweaks read from the PlayerEnvironment's player config
 * each time a factory is created. The HLS, DASH and SmoothStreaming factories share one
 * CompositeLoaderFactory. DASH also gets the BaseUrlExclusionList passed to the constructor, and
 * in low-latency mode the UTC timing resolver. Warnings from DASH manifest parsing go back out as
 * SourceEvent.Warning through the SourceEmitter.
 */
package com.bitmovin.player.di

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.PlayerEnvironment
import com.bitmovin.player.dash.CustomDashManifestParser
import com.bitmovin.player.dash2.DashMediaSourceImpl
import com.bitmovin.player.dashsource.chunk.ChunkSourceFactoryConfig
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.hls.CustomHlsMediaSource
import com.bitmovin.player.hls.HttpTypeDataSourceFactory
import com.bitmovin.player.loading.CompositeLoaderFactory
import com.bitmovin.player.loading.CustomProgressiveMediaSource
import com.bitmovin.player.playlist.PlaylistBundleTracker
import com.bitmovin.player.scope.roundSeconds
import com.bitmovin.player.utils.MediaTimeUtils
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

/**
 * Provides the media source factories for HLS, DASH, SmoothStreaming and progressive sources.
 */
internal class MediaSourceFactoryProvider(
    private val configService: PlayerEnvironment,
    private val dashTimeDelegate: DashMediaSourceImpl.UtcTimingResolver,
    private val loaderFactory: CompositeLoaderFactory,
    private val baseUrlExclusionList: BaseUrlExclusionList,
    private val eventEmitter: SourceEmitter,
) : MediaSourceFactoryProvider2 {

    /**
     * Forwards a warning to listeners as a SourceEvent.Warning. It serves as the callback of
     * CustomDashManifestParser below.
     */
    private fun emitWarning(
        code: SourceWarningCode,
        message: String,
    ) {
        eventEmitter.emit(SourceEvent.Warning(code, message))
    }

    override fun createHlsMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): HlsMediaSource.Factory {
        // Segments load through the holder's data factory wrapped in HttpTypeDataSourceFactory,
        // while playlists load through the custom tracker built below. Chunkless preparation is
        // switched off.
        return CustomHlsMediaSource.Factory(
            HttpTypeDataSourceFactory(
                factoryHolder.dataDataSourceFactory,
            ),
        ).setExtractorFactory(
            MediaSourceFactories.createHlsDataSourceFactory(
                configService.playerConfig.tweaksConfig.useFiletypeExtractorFallbackForHls,
            ),
        )
            .setAllowChunklessPreparation(false)
            .setCompositeSequenceableLoaderFactory(loaderFactory)
            .setPlaylistTrackerFactory { dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory ->
                createHlsPlaylistTracker(
                    factoryHolder,
                    dataSourceFactory,
                    loadErrorHandlingPolicy,
                    playlistParserFactory,
                )
            }
    }

    /**
     * Builds the playlist tracker from the holder's manifest and variant factories, not from the
     * data source factory ExoPlayer passes in, so the multivariant playlist and the media
     * playlists can use different data sources. variantDataSourceFactory must be non-null here, or
     * the !! throws NullPointerException when the tracker is created.
     */
    private fun createHlsPlaylistTracker(
        factoryHolder: DataSourceFactoryHolder,
        dataSourceFactory: HlsDataSourceFactory,
        loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
        playlistParserFactory: HlsPlaylistParserFactory,
    ): PlaylistBundleTracker {
        return PlaylistBundleTracker(
            DefaultHlsDataSourceFactory(factoryHolder.manifestDataSourceFactory),
            DefaultHlsDataSourceFactory(factoryHolder.variantDataSourceFactory!!),
            loadErrorHandlingPolicy,
            playlistParserFactory,
        )
    }

    override fun createDashMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): DashMediaSource.Factory {
        // Negative intervals count as unset: for example, -1.0 becomes null and the defaults below
        // apply. A non-negative value is converted with roundSeconds and toInt.
        val localLiveUpdateTimeMillis = configService.playerConfig.tweaksConfig.localDynamicDashWindowUpdateInterval?.let {
            if (it < 0.0) {
                return@let null
            }
            return@let it
        }?.let {
            it.roundSeconds().toInt()
        }

        val chunkSourceFactory = MediaSourceFactories.createDashChunkSourceFactory(
            factoryHolder,
            ChunkSourceFactoryConfig(factoryHolder.dataDataSourceFactory),
        )

        // With a low-latency config, UTC timing comes from dashTimeDelegate instead of being
        // injected, and the fallback is 100 when no interval is configured. Otherwise only the
        // fallback is set, defaulting to 5000.
        if (configService.playerConfig.liveConfig.lowLatencyConfig != null) {
            chunkSourceFactory.setInjectUtc(false)
            chunkSourceFactory.setFallbackLiveOffsetMs(localLiveUpdateTimeMillis ?: 100)
            chunkSourceFactory.setUtcResolver(dashTimeDelegate)
        } else {
            chunkSourceFactory.setFallbackLiveOffsetMs(localLiveUpdateTimeMillis ?: 5000)
        }

        // Parser warnings are re-emitted on this provider's SourceEmitter.
        chunkSourceFactory.setManifestParser(
            CustomDashManifestParser { code, message ->
                emitWarning(code, message)
            },
        )

        chunkSourceFactory.setCompositeSequenceableLoaderFactory(loaderFactory)

        chunkSourceFactory.setBaseUrlExclusionList(baseUrlExclusionList)

        return chunkSourceFactory
    }

    override fun createSourceLoaderFactory(factoryHolder: DataSourceFactoryHolder): CustomProgressiveMediaSource.Factory {
        return CustomProgressiveMediaSource.Factory(factoryHolder.dataDataSourceFactory)
    }

    override fun createSsMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): SsMediaSource.Factory {
        return MediaSourceFactories.createSsChunkSourceFactory(factoryHolder)
            .setCompositeSequenceableLoaderFactory(loaderFactory)
            .apply {
                // A negative live edge offset leaves the factory's default presentation delay in
                // place, so -1.0 skips the call. A value such as 2.0 seconds is converted with
                // secondsToMillis.
                val liveEdgeOffset = configService.playerConfig.liveConfig.liveEdgeOffset
                if (liveEdgeOffset >= 0.0) {
                    setLivePresentationDelayMs(MediaTimeUtils.secondsToMillis(liveEdgeOffset))
                }
            }
    }
}
