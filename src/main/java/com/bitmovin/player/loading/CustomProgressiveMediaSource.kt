/*
 * Builds progressive media sources whose periods are the custom period above, so connection errors
 * there bypass the load error policy. The nested factory fills in the cache key and tag from its
 * own settings only where the media item lacks them, then constructs the custom source; its
 * createPeriod picks a data source, attaches the transfer listener and hands all parts to the
 * period.
 */
package com.bitmovin.player.loading

import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.datasource.NetworkDataSourceFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

class CustomProgressiveMediaSource(mediaItem: MediaItem, dataSourceFactory: DataSource.Factory, progressiveMediaExtractorFactory: ProgressiveMediaExtractor.Factory, drmSessionManager: DrmSessionManager, loadableLoadErrorHandlingPolicy: LoadErrorHandlingPolicy, continueLoadingCheckIntervalBytes: Int) : ProgressiveMediaSource(mediaItem, dataSourceFactory, progressiveMediaExtractorFactory, drmSessionManager, loadableLoadErrorHandlingPolicy, continueLoadingCheckIntervalBytes) {
    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod {
        // A NetworkDataSourceFactory is asked for a data source tagged with
        // HttpRequestType.MediaProgressive; any other factory yields a plain one from
        // createDataSource.
        val requestDataSource: DataSource = (if (dataSourceFactory is NetworkDataSourceFactory) {
            (dataSourceFactory as NetworkDataSourceFactory).createRequestDataSource(HttpRequestType.MediaProgressive)
        } else {
            dataSourceFactory.createDataSource()
        }).apply {
            // The transfer listener is attached only when one is set, so a null listener is
            // skipped rather than passed on.
            if (transferListener != null) {
                addTransferListener(transferListener!!)
            }
        }

        // The source itself is passed as the period's listener, and the uri and cache key come
        // from the item's local configuration.
        return CustomProgressiveMediaPeriod(
                localConfiguration.uri,
                requestDataSource,
                progressiveMediaExtractorFactory.createProgressiveMediaExtractor(playerId),
                drmSessionManager,
                createDrmEventDispatcher(id),
                loadableLoadErrorHandlingPolicy,
                createEventDispatcher(id),
                this,
                allocator,
                localConfiguration.customCacheKey,
                continueLoadingCheckIntervalBytes
        )
    }

    class Factory(dataSourceFactory: DataSource.Factory) : ProgressiveMediaSource.Factory(dataSourceFactory) {
        override fun createMediaSource(mediaItem: MediaItem): ProgressiveMediaSource {
            // Throws if the media item has no local configuration, since the uri and its
            // properties are needed.
            val playbackProperties = mediaItem.localConfiguration!!
            val buildUpon = mediaItem.buildUpon()
            // The factory's cache key fills in only a missing one: an item with its own key keeps
            // it, and an item without one gets the factory's key if that is non-null.
            val finalCacheKey: String? = when {
                playbackProperties.customCacheKey != null -> null
                else -> customCacheKey
            }

            if (finalCacheKey != null) {
                buildUpon.setCustomCacheKey(finalCacheKey)
            }

            // Same rule for the tag: the factory's tag is used only when the item has none.
            val finalTag: Any? = when {
                playbackProperties.tag == null -> {
                    tag
                }
                else -> {
                    null
                }
            }

            if (finalTag != null) {
                buildUpon.setTag(finalTag)
            }

            return CustomProgressiveMediaSource(
                    buildUpon.build(),
                    dataSourceFactory,
                    progressiveMediaExtractorFactory,
                    drmSessionManagerProvider.get(mediaItem),
                    loadErrorHandlingPolicy,
                    continueLoadingCheckIntervalBytes
            )
        }
    }
}
