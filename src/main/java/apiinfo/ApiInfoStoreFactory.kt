/*
 * Creates the two stores the repository uses: a local store over the given shared cache, and a
 * remote store built from the URL, network manager and dispatcher provider.
 */
package apiinfo

import app.dispatch.DispatcherProvider
import de.callemex.android.data.remote.ApiInfoDataRemoteStore
import network2.NetworkManager

class ApiInfoStoreFactory(
    private val apiUrl: String,
    private val networkManager: NetworkManager,
    private val apiInfoInMemoryStore: ApiInfoInMemoryCache,
    private val dispatcherProvider: DispatcherProvider
) {

    fun createLocalStore(): ApiInfoLocalStore {
        return ApiInfoLocalStore(apiInfoInMemoryStore)
    }

    fun createRemoteStore(): ApiInfoStore {
        return ApiInfoDataRemoteStore(apiUrl, networkManager, dispatcherProvider)
    }
}
