/*
 * Public entry point for the repository. It bundles the network manager, preferences and Gson into
 * a store factory, then passes that together with the API-info and content repositories to the
 * internal implementation.
 */
package app.binding

import com.google.gson.Gson
import network2.NetworkManager
import app.util2.SharedPreferencesWrapper
import apiinfo.ApiInfoRepository
import repository.ContentRepository
import app.solmelor.SolmeLorRepository

class SolmeLorRepositoryFactory {

    fun createRepository(
        networkManager: NetworkManager,
        dataPersister: SharedPreferencesWrapper,
        gson: Gson,
        apiInfoRepository: ApiInfoRepository,
        contentRepository: ContentRepository
    ): SolmeLorRepository {
        val storeFactory = SolmeLorStoreFactory(networkManager, dataPersister, gson)
        return SolmeLorRepositoryImpl(storeFactory, apiInfoRepository, contentRepository)
    }
}
