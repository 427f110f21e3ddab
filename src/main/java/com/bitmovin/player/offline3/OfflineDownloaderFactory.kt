/*
 * Creates downloaders that read through a cache. The standard DASH, HLS and progressive
 * downloaders receive one cache-backed CacheDataSource.Factory through the superclass. WebVTT
 * requests instead get a ThumbnailDownloadTask that uses a second factory with the same settings
 * and writes to the content's thumbnail file.
 */
package com.bitmovin.player.offline3

import com.bitmovin.player.download.ThumbnailDownloadTask
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offlinesupport.ResourceKeyResolver
import com.bitmovin.player.offlinesupport.getThumbnailFile
import com.bitmovin.player.scope.MimeType.TextMimeType
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.Downloader
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import java.util.concurrent.Executor

/**
 * All downloaders, including thumbnails, use cache-backed factories built by createBuilder.
 */
internal class OfflineDownloaderFactory(
  private val offlineContent: OfflineContent,
  private val cache: Cache,
  private val upstreamDataSourceFactory: DataSource.Factory,
  executor: Executor,
) : DefaultDownloaderFactory(createBuilder(offlineContent, cache, upstreamDataSourceFactory), executor) {

  /**
   * A second factory with the same cache, upstream and key settings, used only for thumbnail
   * downloads.
   */
  private val cacheDataSourceFactory: CacheDataSource.Factory =
    createBuilder(offlineContent, cache, upstreamDataSourceFactory)


  companion object {
    private fun createBuilder(
      offlineContent: OfflineContent,
      cache: Cache,
      upstreamDataSourceFactory: DataSource.Factory,
    ): CacheDataSource.Factory {
      return CacheDataSource.Factory().apply {
        setCache(cache)
        setUpstreamDataSourceFactory(upstreamDataSourceFactory)

        // With a resource identifier callback, each DataSpec's cache key comes from the resolver;
        // without one, the library's default keys are used.
        offlineContent.resourceIdentifierCallback?.let { resourceIdentifierCallback ->
          val resourceKeyResolver = ResourceKeyResolver.createKeyResolver(resourceIdentifierCallback)
          setCacheKeyFactory { resolveCacheKey(resourceKeyResolver, it) }
        }
      }
    }

    private fun resolveCacheKey(resourceKeyResolver: (DataSpec) -> String, httpRequest: DataSpec): String {
      return resourceKeyResolver(httpRequest)
    }
  }

  override fun createDownloader(request: DownloadRequest): Downloader {
    // Only an exact match with the WebVTT MIME type goes to the thumbnail task; any other type,
    // including a missing one, goes to the default factory.
    return if (request.mimeType == TextMimeType.WebVtt.mimeType) {
      ThumbnailDownloadTask(request.uri, getThumbnailFile(offlineContent), cacheDataSourceFactory)
    } else {
      super.createDownloader(request)
    }
  }

}
