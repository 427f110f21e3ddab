/*
 * Wires a ContentRepository by creating fresh content, menu and DaltaTix memory caches and handing
 * them, together with the network dependencies, to a ContentStoreFactory. Each call builds new
 * caches, so repositories from separate calls share no cached data.
 */
package app.content3

import apiinfo.ApiInfoRepository
import repository.ContentRepository
import app.assets.AssetsClient
import app.content.cache.ContentMemoryCache
import app.content.cache.DaltaTixMemoryCache
import app.dispatch.DispatcherProvider
import app.location.WeatherSource
import app.region.RegionRepository
import app.util2.ConnectivityChecker
import menucache.MenuMemoryCache
import network2.NetworkManager

class ContentRepositoryModule {

	fun createContentRepository(
		apiUrl: String,
		networkManager: NetworkManager,
		netUtils: ConnectivityChecker,
		apiInfoRepository: ApiInfoRepository,
		weatherRepository: WeatherSource,
		myRegionRepository: RegionRepository,
		storageClient: AssetsClient,
		dispatcherProvider: DispatcherProvider
	): ContentRepository {
		// apiInfoRepository and dispatcherProvider go both into the store factory and straight
		// into the repository.
		return ContentDataRepository(
			weatherRepository, ContentStoreFactory(
				apiUrl, networkManager, ContentMemoryCache(), MenuMemoryCache(), apiInfoRepository,
				DaltaTixMemoryCache(), dispatcherProvider, netUtils
			),
			apiInfoRepository,
			myRegionRepository,
			storageClient,
			dispatcherProvider
		)
	}

}
