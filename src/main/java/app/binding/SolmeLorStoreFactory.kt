/*
 * Builds the local store and remote source from shared dependencies. Each call returns a new
 * instance, so a caller that needs one shared cache must keep the store it got.
 */
package app.binding

import com.google.gson.Gson
import network2.NetworkManager
import app.util2.SharedPreferencesWrapper

internal class SolmeLorStoreFactory(
    private val networkManager: NetworkManager,
    private val dataPersister: SharedPreferencesWrapper,
    private val gson: Gson
) {

    fun createLocalStore(): SolmeLorLocalStore {
        return SolmeLorLocalStore(dataPersister, gson)
    }

    fun createRemoteSource(): SolmeLorRemoteSource {
        return SolmeLorRemoteSource(networkManager)
    }
}
