package com.bitmovin.player.cast

import com.google.android.gms.cast.MediaQueueItem
import java.io.Closeable

/**
 * A closeable source of [MediaQueueItem]s, modelled on a subset of `MediaQueue`.
 */
interface MediaQueueSource : Closeable {

    /**
     * See [MediaQueue.getItemCount].
     *
     * @return The number of [MediaQueueItem]s that can be requested using [getItem]
     */
    val itemCount: Int

    /**
     * See [MediaQueue.getItemAtIndex].
     *
     * @param index The queue index to return a [MediaQueueItem] for
     * @return A [MediaQueueItem] for the given [index]
     */
    suspend fun getItem(index: Int): MediaQueueItem?
}
