/*
 * Sends playlist changes to the connected cast receiver. loadPlaylist maps the sources and passes
 * them to the media loader, resolving autoplay, start index and offset from explicit arguments
 * first and from the current source or player config second. insertItem and removeItem edit the
 * remote queue one item at a time. Each method stops before touching the receiver when no cast
 * session is connected.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.ads.LicenseKeyProvider
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.scope.ComponentFactory
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext

class CastSourceLoader internal constructor(
    private val playerConfig: PlayerConfig,
    private val dependencyCreator: ComponentFactory,
    private val sourceProvider: SourceStore,
    private val castContext: CastContext,
    private val castMediaLoader: CastMediaLoader,
    private val castSourcesMapper: CastSourceMapper
) {

    fun loadPlaylist(
        playlistConfig: PlaylistConfig,
        playbackSpeed : Double,
        autoplay: Boolean? = null,
        startIndex: Int? = null,
        startOffset: Double? = null,
        forceLoadCall: Boolean = false
    ) {
        // The current source is fetched before the session check and picks the start index and
        // fallback offset. Example: for sources a, b, c with b current and no startIndex, the
        // index is 1; a current source outside the list gives indexOf -1, coerced to 0.
        val currentSource = sourceProvider.removeCurrentSource()
        val castSession = castContext.getConnectedCastSession() ?: return
        castMediaLoader.loadMediaQueue(
            cast = castSession,
            sources = LicenseKeyProvider.mapSources(playlistConfig),
            remoteControlConfig = playerConfig.remoteControlConfig,
            autoplay = autoplay ?: playerConfig.playbackConfig.isAutoplayEnabled,
            playbackSpeed = playbackSpeed,
            // Falls back to the first item if the current source is not part of the playlist
            startIndex = startIndex ?: playlistConfig.sources.indexOf(currentSource).coerceAtLeast(0),
            startOffset = startOffset ?: currentSource?.config?.options?.castStartOffset(),
            forceLoadCall = forceLoadCall
        )
    }

    /**
     * Builds a queue item from the source's remote control media info and inserts it before the
     * item now at index. With no item at that index, itemIdAtIndex yields the invalid item id, and
     * the insert appends at the end of the queue.
     */
    fun insertItem(source: PlayerSource, index: Int) {
        val castSession = castContext.getConnectedCastSession()
        val remoteMediaClient = castSession?.remoteMediaClient ?: return
        val mediaInfo = dependencyCreator.createSourceRemoteControl(source.config, playerConfig.remoteControlConfig).mediaInfo
        val queueItem: MediaQueueItem = MediaQueueItem.Builder(mediaInfo).build()
        val itemId = remoteMediaClient.mediaQueue.itemIdAtIndex(index);
        remoteMediaClient.queueInsertItems(arrayOf(queueItem),itemId, null)
    }

    fun removeItem(source: Source) {
        val castSession = castContext.getConnectedCastSession()
        val remoteMediaClient = castSession?.remoteMediaClient ?: return
        // A source the mapper cannot match to a cast item id is ignored.
        val castItemId = castSourcesMapper.getCastItemId(source) ?: return
        remoteMediaClient.queueRemoveItem(castItemId,null)
    }
}
