/*
 * Builds the repository by handing the URL, network manager, cache and dispatcher provider to a
 * store factory; the same dispatcher provider also goes to the repository.
 */
package apiinfo

import app.dispatch.DispatcherProvider
import network2.NetworkManager

class ApiInfoRepositoryFactory {

    fun createApiInfoRepository(
        apiUrl: String,
        networkManager: NetworkManager,
        apiInfoInMemoryCache: ApiInfoInMemoryCache,
        dispatcherProvider: DispatcherProvider
    ): repository.ApiInfoRepository =
        ApiInfoRepository(
            ApiInfoStoreFactory(
                apiUrl, networkManager, apiInfoInMemoryCache, dispatcherProvider
            ), dispatcherProvider
        )
}
