package com.bitmovin.player.cast

import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.scope.ComponentFactory
import com.google.android.gms.cast.MediaQueueData
import com.google.android.gms.cast.MediaQueueItem

/**
 * Wraps a list of playlist sources and can generate [MediaQueueData] object.
 */
internal class PlaylistMediaQueue(
    private val sources: List<PlayerSource>,
    private val remoteControlConfig: RemoteControlConfig,
    private val dependencyCreator: ComponentFactory,
) {
    /**
     * Given a source that supports Google Cast, this method can produce Google Cast
     * specific media queue configuration [MediaQueueData] that can be passed to Google's CAF framework.
     *
     * @param startIndex the initial player playlist index
     * @return ready to use [MediaQueueData] object
     */
    fun buildMediaQueueData(startIndex: Int): MediaQueueData {
        // One item per source, in playlist order, so queue index equals playlist index. Autoplay
        // on every item lets the receiver advance through the playlist.
        val mediaQueueItems = sources.map { playerSource ->
            val sourceRemoteControl = dependencyCreator.createSourceRemoteControl(
                playerSource.config,
                remoteControlConfig,
            )

            MediaQueueItem.Builder(sourceRemoteControl.buildMediaInfo())
                .setAutoplay(true)
                .build()
        }

        return MediaQueueData.Builder()
            .setItems(mediaQueueItems)
            .setStartIndex(startIndex)
            .build()
    }

    /**
     * Compares items set to the Cast media queue with the item set of [PlaylistMediaQueue].
     *
     * @param mediaQueue to compare to
     * @return true if the set is equal, false otherwise
     */
    suspend fun isMediaQueueEqual(mediaQueue: MediaQueueSource): Boolean {
        return compareMediaQueue(mediaQueue)
    }

    private suspend fun compareMediaQueue(mediaQueue: MediaQueueSource): Boolean {
        // The size check runs first, so no remote controls are built when the counts already
        // differ.
        if (mediaQueue.getItemCount() != sources.size) {
            mediaQueue.close()
            return false
        }

        // use closes the queue source once the comparison ends, including when it throws.
        return mediaQueue.use {
            val sourceRemoteControls = sources.map { source ->
                dependencyCreator.createSourceRemoteControl(source.config, remoteControlConfig)
            }

            // Matching is by position: the same sources in a different order count as unequal. A
            // missing item or media also counts as a mismatch.
            sourceRemoteControls.withIndex().all { (index, sourceRemoteControl) ->
                mediaQueue.getItem(index)?.media?.let {
                    sourceRemoteControl.matchesContentId(it.contentId)
                } ?: false
            }
        }
    }
}
