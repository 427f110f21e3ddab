package app.content.cache

import app.content2.Subscribable
import menucache.MenuMemoryCache
import io.reactivex.Single
import app.daltatix.DaltaTixData
import menu.MenuData

/**
 * Cache manager for all content related cache requests.
 */
class ContentCacheManager(
    private val contentCache: ContentMemoryCache,
    private val menuCache: MenuMemoryCache,
    private val daltaTixCache: DaltaTixMemoryCache
) {
    // --------------------------------------------------------------------------
    // CONTENT CACHE
    // --------------------------------------------------------------------------

    /**
     * Add content item to content cache.
     * @return `true` if successfully added to cache
     */
    fun addContent(content: Subscribable) = contentCache.addToCache(content)

    /**
     * Get [Subscribable] item with [id] from memory cache.
     */
    fun getContent(id: Int) = contentCache.getContent(id)

    // --------------------------------------------------------------------------
    // MENU CACHE
    // --------------------------------------------------------------------------

    /**
     * Replace old [MenuData] object with new data.
     */
    fun replaceMenu(menuOld: MenuData) = menuCache.replace(menuOld)

    /**
     * Load menu data from memory cache.
     */
    val menu get() = menuCache.get()

    // --------------------------------------------------------------------------
    // SPORT LIVE CACHE
    // --------------------------------------------------------------------------

    /**
     * Clear sport live data cache.
     */
    fun clearDaltaTix() {
        // Only sport live entries are dropped. The content and menu caches keep their data.
        daltaTixCache.clear()
    }

    /**
     * @return `true` if sport live cache contains key [url]
     */
    fun containsDaltaTix(url: String) = daltaTixCache.contains(url)

    /**
     * Connects to [DaltaTixMemoryCache].
     */
    fun loadDaltaTix(url: String): Single<DaltaTixData> = Single.fromCallable {
        // A null result means nothing was stored under this url.
        daltaTixCache.get(url)
    }

    /**
     * Connects to [DaltaTixMemoryCache].
     */
    fun putDaltaTix(data: DaltaTixData) = daltaTixCache.put(data)
}
