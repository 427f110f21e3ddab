package app.binding

import com.google.gson.Gson
import network2.NetworkManager
import app.util2.SharedPreferencesWrapper
import apiinfo.ApiInfoRepository
import repository.ContentRepository
import teaser.MeinVereinRepository

class SolmeLorRepositoryFactory {

    /**
     * Each call builds its own store factory, so every repository gets a separate local store and
     * its own in-memory cache.
     */
    fun createRepository(
        networkManager: NetworkManager,
        dataPersister: SharedPreferencesWrapper,
        gson: Gson,
        apiInfoRepository: ApiInfoRepository,
        contentRepository: ContentRepository
    ): MeinVereinRepository {
        val storeFactory = SolmeLorStoreFactory(networkManager, dataPersister, gson)
        return SolmeLorRepositoryImpl(storeFactory, apiInfoRepository, contentRepository)
    }
}
