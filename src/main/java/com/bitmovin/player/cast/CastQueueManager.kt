/*
 * Keeps a map from player sources to Cast media-queue item IDs, pairs them by position and answers
 * lookups in both directions. It registers as a MediaQueue callback when casting starts, and
 * unregisters when casting stops or on destroy. Every queue callback rebuilds the map. Each
 * reassignment notifies the single listener set through addListener.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.events.PlayerEventEmitter
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.MediaQueue
import kotlin.properties.Delegates

internal class CastQueueManager(
    private val castContext: CastContext,
    private val eventEmitter: PlayerEventEmitter,
    private val sourceProvider: SourceStore,
) : MediaQueue.Callback(), CastSourceMapper {
    private var changeListener: (() -> Unit)? = null
    /**
     * The observable delegate fires the listener on every assignment, even when an empty map
     * replaces an empty map.
     */
    private var sourceCastIdMapping: Map<PlayerSource, Int> by
        Delegates.observable(emptyMap()) { _, _, _ -> changeListener?.invoke() }

    init {
        eventEmitter.on(PlayerEvent.CastStarted::class, ::onCastStarted)
        eventEmitter.on(PlayerEvent.CastStopped::class, ::onCastStopped)
        refreshMapping()
    }

    private fun onCastStarted(castStarted: PlayerEvent.CastStarted) {
        sourceCastIdMapping = emptyMap()
        val mediaQueue = castContext.getMediaQueue() ?: return
        mediaQueue.unregisterCallback(this)
        mediaQueue.registerCallback(this)
        refreshMapping()
    }

    private fun onCastStopped(castStarted: PlayerEvent.CastStopped) {
        castContext.getMediaQueue()?.unregisterCallback(this)
    }

    private fun refreshMapping() {
        val mediaQueue = castContext.getMediaQueue() ?: return
        val sources = sourceProvider.sources
        val mediaQueueItems = mediaQueue.itemIds.toTypedArray()

        // Sources and queue items are paired by index, so the map is cleared when the counts
        // differ. For example, 3 sources and 2 queue items give an empty map.
        if (mediaQueueItems.size != sources.size) {
            sourceCastIdMapping = emptyMap()
            return
        }

        sourceCastIdMapping = sources.zip(mediaQueueItems).toMap()
    }

    override fun itemsInsertedInRange(insertIndex: Int, insertCount: Int) {
        refreshMapping()
    }

    override fun itemsRemovedAtIndexes(removedIndexes: IntArray) {
        refreshMapping()
    }

    override fun itemsUpdatedAtIndexes(updatedIndexes: IntArray) {
        refreshMapping()
    }

    override fun mediaQueueChanged() {
        refreshMapping()
    }

    override fun destroy() {
        eventEmitter.apply {
            off(::onCastStarted)
            off(::onCastStopped)
        }
        castContext.getMediaQueue()?.unregisterCallback(this)
        sourceCastIdMapping = emptyMap()
    }

    override fun addListener(listener: (() -> Unit)?) {
        changeListener = listener
    }

    override val isConnected: Boolean
        get() = sourceCastIdMapping.isNotEmpty() && sourceCastIdMapping.size == sourceProvider.sources.size

    override fun getSourceByCastId(castItemId: Int): PlayerSource? {
        // This scans the entries in order and returns null when no source holds that item ID.
        return sourceCastIdMapping.entries.firstOrNull { it.value == castItemId }?.key
    }

    override fun getCastItemId(source: Source): Int? {
        return sourceCastIdMapping[source]
    }
}
