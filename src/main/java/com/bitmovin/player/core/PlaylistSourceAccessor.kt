/*
 * Resolves sources by id, taking the order and the active id from the playback store and the
 * source objects from the registry. getSourceById and getCurrentSource throw when nothing matches,
 * while the nullable lookups return null.
 */
package com.bitmovin.player.core

import com.bitmovin.player.state.PlaybackStateStore

class PlaylistSourceAccessor(
    private val store: PlaybackStateStore,
    private val sourceRegistry: SourceManager,
) : SourceStore {
    override fun getSourceById(id: String): PlayerSource {
        return sourceRegistry.sources.first { source -> source.id == id }
    }

    override fun getSources(): List<PlayerSource> {
        val sourceIds = store.playbackState.sourceIds.value
        // The order follows the store's id list, and any id with no registered source makes this
        // throw NoSuchElementException.
        return sourceIds.map(::getSourceById)
    }

    override fun getCurrentSource(): PlayerSource {
        return checkNotNull(removeCurrentSource()) {
            "There is no active source"
        }
    }

    /** Returns null if no registered source matches the active source id */
    override fun removeCurrentSource(): PlayerSource? {
        val currentSourceId = store.playbackState.activeSourceId.value
        return removeSourceById(currentSourceId)
    }

    override fun removeSourceById(id: String): PlayerSource? {
        return sourceRegistry.sources.firstOrNull { source -> source.id == id }
    }
}
