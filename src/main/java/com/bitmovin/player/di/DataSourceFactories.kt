/*
 * Helpers that configure playback networking from player and source configuration: they seed the
 * shared bandwidth meter, wrap a source's data source factories in a disk cache, and map a source
 * type to the request type used to tag manifest requests. Cache wrapping replaces each factory in
 * a DataSourceFactoryHolder with a CacheDataSource.Factory whose upstream is the previous factory,
 * so it must run after the holder is filled, and running it twice on one holder would nest caches.
 */
package com.bitmovin.player.di

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.datasource.SlidingBandwidthMeter
import com.bitmovin.player.download2.DownloadCacheProvider
import com.bitmovin.player.offlinesupport.ResourceKeyResolver
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

/**
 * Builds a cache factory that reads cached data from files, falls back to this factory on a miss,
 * and writes to the same cache only when readOnly is false; a non-null callback replaces the
 * default cache keys with ones from ResourceKeyResolver.
 */
private fun DataSource.Factory.createCacheFactory(
    cache: Cache,
    resourceIdentifierCallback: ResourceIdentifierCallback?,
    readOnly: Boolean,
): CacheDataSource.Factory {
    return CacheDataSource.Factory().apply {
        setCache(cache)
        setUpstreamDataSourceFactory(this@createCacheFactory)
        setCacheReadDataSourceFactory(FileDataSource.Factory())
        if (!readOnly) {
            setCacheWriteDataSinkFactory(
                CacheDataSink.Factory().setCache(cache)
            )
        }
        resourceIdentifierCallback?.let { resourceIdentifierCallback ->
            val resourceKeyResolver = ResourceKeyResolver.createKeyResolver(resourceIdentifierCallback)
            setCacheKeyFactory(resourceKeyResolver)
        }
    }
}

private fun DataSourceFactoryHolder.createCacheFactory(
    cache: Cache,
    resourceIdentifierCallback: ResourceIdentifierCallback? = null,
    readOnly: Boolean = false,
) {
    manifestDataSourceFactory = manifestDataSourceFactory.createCacheFactory(cache, resourceIdentifierCallback, readOnly)
    // The variant factory exists only for some sources; a null one stays null instead of getting a
    // cache.
    variantDataSourceFactory = variantDataSourceFactory?.let { it.createCacheFactory(cache, resourceIdentifierCallback, readOnly) }
    dataDataSourceFactory = dataDataSourceFactory.createCacheFactory(cache, resourceIdentifierCallback, readOnly)
}

private fun SlidingBandwidthMeter.applyBandwidthConfig(config: PlayerConfig) {
    // A null or negative override falls back to 1,000,000, but zero is kept, so an override of -1
    // gives 1,000,000 and 0 gives 0.
    val initialBitrate = config.adaptationConfig.initialBandwidthEstimateOverride?.takeIf { it >= 0 } ?: 1_000_000L
    setBitrateEstimate(initialBitrate)
    // A limit of zero or below falls back to 2000.
    val bandwidthWeight = config.tweaksConfig.bandwidthEstimateWeightLimit.takeIf { it > 0 }
    addSample(bandwidthWeight ?: 2000)
}

private fun DataSourceFactoryHolder.applyCacheConfig(config: SourceConfig, upstreamCache: Cache?) {
    // Offline sources get a writable cache in their own directory; otherwise a player-wide cache
    // is only read, and with neither the factories stay uncached.
    if (config is OfflineSourceConfig) {
        createCacheFactory(DownloadCacheProvider.getCache(config.cacheDirectory), config.resourceIdentifierCallback)
    } else if (upstreamCache != null) {
        createCacheFactory(upstreamCache, readOnly = true)
    }
}

private fun SourceConfig.toHttpRequestType(): HttpRequestType {
    // Only the adaptive manifest types get a specific tag; Progressive and any other type fall to
    // Unknown.
    return when (type) {
        SourceType.Dash -> HttpRequestType.ManifestDash
        SourceType.Hls -> HttpRequestType.ManifestHlsMaster
        SourceType.Smooth -> HttpRequestType.ManifestSmooth
        else -> HttpRequestType.Unknown
    }
}

internal fun SlidingBandwidthMeter.configureBandwidth(config: PlayerConfig) {
    applyBandwidthConfig(config)
}

internal fun DataSourceFactoryHolder.configureCache(config: SourceConfig, upstreamCache: Cache?) {
    applyCacheConfig(config, upstreamCache)
}

internal fun SourceConfig.getHttpRequestType() = toHttpRequestType()
