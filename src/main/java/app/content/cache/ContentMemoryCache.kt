package app.content.cache

import android.util.LruCache
import app.content2.Subscribable
import de.callemex.android.data.remote.ArticleEntity
import logging.Logger

/**
 * LRU memory cache for content items.
 */
class ContentMemoryCache(val maxSize: Int = 32) : LruCache<Int, Subscribable>(maxSize) {

    /**
     * Cache entity in the memory cache.
     * <br>
     * Conversion [ArticleEntity] items and invalid content are not cached.
     */
    fun addToCache(content: Subscribable): Boolean {
        // wrong usage by caller
        if (content is ArticleEntity && content.isConversion()) {
            return false
        }

        // Invalid content returns false, so the caller can tell that nothing was stored.
        if (content.isValid().not()) {
            // wrong usage by caller
            return false
        }

        // Keyed by content id, so the same id replaces the old entry. Past maxSize (default 32),
        // the least recently used entry is dropped.
        put(content.id(), content)
        Logger.debug("add content with id %d to memory cache", content.id())
        return true
    }

    /**
     * Get content from memory cache.
     */
    fun getContent(id: Int) = get(id)?.also { _ ->
        Logger.debug("memory cache hit by content id: %d", id)
    }
}
