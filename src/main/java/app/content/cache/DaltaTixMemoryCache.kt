/*
 * Keeps sport live data in a ConcurrentHashMap keyed by each entry's url. A put replaces any entry
 * with the same url, and get returns null when no entry exists.
 */
package app.content.cache

import app.daltatix.DaltaTixData
import logging.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * Memory cache for sport live data.
 */
class DaltaTixMemoryCache {

    private val daltaTixEntries = ConcurrentHashMap<String, DaltaTixData>()

    /**
     * Clear sport live memory cache.
     */
    fun clear() {
        Logger.debug("clearing sport live memory cache…")
        daltaTixEntries.clear()
    }

    fun contains(url: String) = daltaTixEntries.containsKey(url)

    fun get(url: String) = daltaTixEntries[url]

    fun put(data: DaltaTixData) {
        daltaTixEntries[data.url] = data
    }
}
