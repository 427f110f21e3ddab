/*
 * Builds the lower-level factories that MediaSourceFactoryProvider wires into its HLS, DASH and
 * SmoothStreaming media source factories. Each helper pairs the caller's settings with the
 * manifest or segment data source factories held by a DataSourceFactoryHolder.
 */
package com.bitmovin.player.di

import androidx.annotation.VisibleForTesting
import com.bitmovin.player.dash2.DashMediaSourceImpl
import com.bitmovin.player.dashsource.chunk.ChunkSourceFactoryConfig
import com.bitmovin.player.hls.CustomHlsExtractorFactory
import com.bitmovin.player.smoothstreaming.SsDataSourceFactory
import com.bitmovin.player.smoothstreaming.factory.SsMediaSourceFactoryWrapper

internal object MediaSourceFactories {

    @VisibleForTesting
    fun createHlsDataSourceFactory(useFiletypeForFallback: Boolean): CustomHlsExtractorFactory {
        return CustomHlsExtractorFactory(
            4,
            useFiletypeForFallback,
        )
    }

    @VisibleForTesting
    fun createDashChunkSourceFactory(
        factoryHolder: DataSourceFactoryHolder,
        chunkSourceFactory: ChunkSourceFactoryConfig,
    ): DashMediaSourceImpl.SourceFactory {
        // The DASH factory reads segments through the chunk source config and fetches the manifest
        // through the holder's separate manifest factory.
        return DashMediaSourceImpl.SourceFactory(
            chunkSourceFactory,
            factoryHolder.manifestDataSourceFactory,
        )
    }

    @VisibleForTesting
    fun createSsChunkSourceFactory(factoryHolder: DataSourceFactoryHolder): SsMediaSourceFactoryWrapper {
        // SmoothStreaming likewise loads segments through the holder's data factory and the
        // manifest through its manifest factory.
        return SsMediaSourceFactoryWrapper(
            SsDataSourceFactory(factoryHolder.dataDataSourceFactory),
            factoryHolder.manifestDataSourceFactory,
        )
    }
}
