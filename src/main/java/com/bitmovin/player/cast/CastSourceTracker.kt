package com.bitmovin.player.cast

import androidx.annotation.VisibleForTesting
import com.bitmovin.player.core.PlayerSource
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import kotlin.properties.Delegates

/**
 * Tracks the current media source in the remote playback stream based on a
 * [RemoteMediaClient] and a [CastSourceMapper].
 *
 * @param castSourcesMapper The mapper between player sources and Cast items.
 */
internal class CastSourceTracker(
    private val castSourcesMapper: CastSourceMapper,
    private val castSourcesManager: CastQueueInserter,
) : RemoteMediaClientListener {

    private var needsSync = false

    /**
     * While the mapper is connected, a changed id inserts its mapped source; otherwise the change
     * is flagged and replayed in onMappingChanged.
     */
    private var currentItemId: Int? by Delegates.observable(null) { _, oldValue, newValue ->
        val canSync = castSourcesMapper.isConnected

        if (oldValue != newValue && canSync) {
            needsSync = false
            // A null id is looked up as -1.
            castSourcesManager.insertItem(castSourcesMapper.getSourceByCastId(newValue ?: -1))
        } else {
            needsSync = !canSync
        }
    }

    private var lastItemIndex = -1

    init {
        // We need to re-sync our current item when we are connected again
        // after having processed an out of sync currentItemId change
        castSourcesMapper.addListener { onMappingChanged() }
    }

    @VisibleForTesting
    fun onMappingChanged() {
        val canSync = castSourcesMapper.isConnected
        // Sync only when a change is pending and the mapper is connected again.
        val needsSync = canSync && needsSync

        if (needsSync) {
            this.needsSync = false
            castSourcesManager.insertItem(getCurrentSource())
        }
    }

    override fun reset() {
        needsSync = false
        // This assignment also runs the observer, which inserts the source for -1 when connected
        // and the id was non-null.
        currentItemId = null
        lastItemIndex = -1
    }

    /**
     * Returns the [PlayerSource] mapped to the current Cast item ID.
     */
    fun getCurrentSource(): PlayerSource? {
        return castSourcesMapper.getSourceByCastId(currentItemId ?: -1)
    }

    /**
     * Updates the current item ID from the media status of the given [RemoteMediaClient].
     *
     * @param remoteMediaClient the new [RemoteMediaClient]
     */
    override fun setRemoteMediaClient(remoteMediaClient: RemoteMediaClient?) {
        // A null client or status clears the current id.
        val status = remoteMediaClient?.mediaStatus
        currentItemId = status?.currentItemId
    }
}
