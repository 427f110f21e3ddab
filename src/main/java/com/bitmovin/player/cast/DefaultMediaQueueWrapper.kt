/*
 * Gives suspending access to Cast MediaQueue items, waiting for items the queue has not yet
 * loaded. Construction registers the wrapper as the queue's callback, and each updated index is
 * sent into a channel from a main-thread scope. getItem takes indexes from that channel until its
 * own arrives. release unregisters the callback, closes the channel and cancels the scope.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.scope.CoroutineScopeProvider
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.media.MediaQueue
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal class DefaultMediaQueueWrapper(
    private val mediaQueue: MediaQueue,
    private val scopeProvider: CoroutineScopeProvider,
) : MediaQueue.Callback(), MediaQueueWrapper {
    private val scope = scopeProvider.createMainScope("MediaQueueWrapper")
    /**
     * Rendezvous channel: each send suspends until a receive takes it, so updates with no waiting
     * getItem stay as suspended coroutines in scope.
     */
    private val itemsChannel = Channel<Int>()

    init {
        mediaQueue.registerCallback(this)
    }

    override fun mediaQueueWillChange() {
    }

    override fun mediaQueueChanged() {
    }

    override fun itemsInsertedInRange(
        insertIndex: Int,
        insertCount: Int,
    ) {
    }

    override fun itemsRemovedAtIndexes(indexes: IntArray) {
    }

    override fun itemsUpdatedAtIndexes(indexes: IntArray) {
        scope.launch {
            indexes.forEach { itemsChannel.send(it) }
        }
    }

    override fun itemsReloaded() {
    }

    override val itemCount: Int
        get() = mediaQueue.itemCount

    override suspend fun getItem(playlistIndex: Int): MediaQueueItem? =
        withContext(scopeProvider.dispatchers.main) {
            val item = mediaQueue.getItemAtIndex(playlistIndex)
            if (item != null) {
                return@withContext item
            }

            // An index outside the queue cannot be filled by a later update, so null is returned
            // instead of waiting.
            if (playlistIndex < 0 || playlistIndex >= mediaQueue.itemCount) {
                return@withContext null
            }

            // Wait until the queue reports the requested index as updated
            while (true) {
                // Indexes other than the requested one are consumed here and are gone for any
                // other waiter; after release, the closed channel makes receive throw.
                val itemIndex = itemsChannel.receive()

                if (itemIndex == playlistIndex) {
                    return@withContext mediaQueue.getItemAtIndex(playlistIndex)
                }
                yield()
            }
        }

    fun release() {
        mediaQueue.unregisterCallback(this)
        itemsChannel.close()
        scope.cancel()
    }

    override fun close() {
        release()
    }
}
