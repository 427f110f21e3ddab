/*
 * Builds HLS media sources whose periods are BitmovinHlsMediaPeriod instances. The nested factory
 * follows HlsMediaSource.Factory: it reads the item's local configuration and narrows the playlist
 * parser to the item's stream keys when any are present. It then creates a playlist tracker with
 * that parser and passes every setting into BitmovinHlsMediaSource. createPeriod forwards those
 * settings to each new period, together with dispatchers bound to that period.
 */
package com.bitmovin.player.hls

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.FilteringHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

// HLS media source that creates BitmovinHlsMediaPeriod instances for its periods
internal class BitmovinHlsMediaSource(
    mediaItem: MediaItem,
    dataSourceFactory: HlsDataSourceFactory,
    extractorFactory: HlsExtractorFactory,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    drmSessionManager: DrmSessionManager,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    playlistTracker: HlsPlaylistTracker,
    elapsedRealTimeOffsetMs: Long,
    allowChunklessPreparation: Boolean,
    metadataType: Int,
    useSessionKeys: Boolean
) : HlsMediaSource(
    mediaItem,
    dataSourceFactory,
    extractorFactory,
    compositeSequenceableLoaderFactory,
    drmSessionManager,
    loadErrorHandlingPolicy,
    playlistTracker,
    elapsedRealTimeOffsetMs,
    allowChunklessPreparation,
    metadataType,
    useSessionKeys
) {

    /**
     * Each call creates a fresh period with its own event and DRM event dispatchers for the given
     * id. startPositionUs is not passed on. mediaTransferListener and playerId come from the base
     * source's current state.
     */
    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod =
        @Suppress("DEPRECATION")
        BitmovinHlsMediaPeriod(
            extractorFactory,
            playlistTracker,
            dataSourceFactory,
            mediaTransferListener,
            drmSessionManager,
            createDrmEventDispatcher(id),
            loadErrorHandlingPolicy,
            createEventDispatcher(id),
            allocator,
            compositeSequenceableLoaderFactory,
            allowChunklessPreparation,
            metadataType,
            useSessionKeys,
            playerId
        )

    /**
     * Factory that returns BitmovinHlsMediaSource in place of a plain HlsMediaSource, using the
     * settings configured on the base factory.
     */
    class BitmovinHlsMediaSourceFactory(hlsDataSourceFactory: HlsDataSourceFactory) :
        HlsMediaSource.Factory(hlsDataSourceFactory) {

        override fun createMediaSource(mediaItem: MediaItem): HlsMediaSource {
            // checkNotNull throws IllegalStateException when the item has no local configuration.
            val localConfig = checkNotNull(mediaItem.localConfiguration)
            val streamKeys = localConfig.streamKeys
            // An empty stream key list keeps the configured parser. Otherwise
            // FilteringHlsPlaylistParserFactory wraps it, so parsed playlists are limited to the
            // listed stream keys.
            val playlistParserFactory = if (streamKeys.isEmpty()) {
                playlistParserFactory
            } else {
                FilteringHlsPlaylistParserFactory(playlistParserFactory, streamKeys)
            }
            // Each media source gets a new playlist tracker built with the possibly filtered
            // parser. The DRM session manager is looked up for this particular item.
            return BitmovinHlsMediaSource(
                mediaItem,
                hlsDataSourceFactory,
                extractorFactory,
                compositeSequenceableLoaderFactory,
                drmSessionManagerProvider.get(mediaItem),
                loadErrorHandlingPolicy,
                playlistTrackerFactory.createTracker(
                    hlsDataSourceFactory,
                    loadErrorHandlingPolicy,
                    playlistParserFactory
                ),
                elapsedRealTimeOffsetMs,
                allowChunklessPreparation,
                metadataType,
                useSessionKeys
            )
        }

    }
}
