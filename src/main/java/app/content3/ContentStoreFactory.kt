/*
 * Holds the dependencies for the repository's two stores and builds them on request: a cache
 * manager over the three memory caches, and a remote store over the API url, network manager, API
 * info, dispatchers and connectivity checker. Each call returns a new store object, but all memory
 * stores from one factory wrap the same cache instances.
 */
package app.content3

import apiinfo.ApiInfoRepository
import app.content.cache.ContentCacheManager
import app.content.cache.ContentMemoryCache
import app.content.cache.DaltaTixMemoryCache
import app.dispatch.DispatcherProvider
import app.util2.ConnectivityChecker
import menucache.MenuMemoryCache
import de.callemex.android.data.remote.ContentDataRemoteStore
import network2.NetworkManager

class ContentStoreFactory(
	private val apiUrl: String,
	private val networkManager: NetworkManager,
	private val contentMemoryCache: ContentMemoryCache,
	private val menuInMemoryCache: MenuMemoryCache,
	private val apiInfoRepository: ApiInfoRepository,
	private val daltaTixMemoryCache: DaltaTixMemoryCache,
	private val dispatcherProvider: DispatcherProvider,
	private val netUtils: ConnectivityChecker
) {

	fun createMemoryStore() : ContentCacheManager {
		return ContentCacheManager(contentMemoryCache, menuInMemoryCache, daltaTixMemoryCache)
	}

	fun createRemoteStore(): ContentDataRemoteStore {
		return ContentDataRemoteStore(
			apiUrl,
			networkManager,
			apiInfoRepository,
			dispatcherProvider,
			netUtils
		)
	}
}
