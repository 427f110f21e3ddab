/*
 * Builds an EpaperRepository in two steps. It first wraps the network manager, preferences, Gson
 * and local store in a RepositoryFactory. It then passes that factory, the connectivity checker,
 * the kiosk URL and the same local store to EPaperRepository.
 */
package epaper2

import app.local.LocalDataStore
import app.util2.ConnectivityChecker
import app.util2.SharedPreferencesWrapper
import com.google.gson.Gson
import epaper.EpaperRepository
import network2.NetworkManager

class EPaperRepositoryFactory {

    fun createRepository(
        networkManager: NetworkManager,
        dataPersister: SharedPreferencesWrapper,
        gson: Gson,
        netUtils: ConnectivityChecker,
        downloadManager: LocalDataStore,
        kioskUrl : String
    ): EpaperRepository {
        val repositoryFactory = RepositoryFactory(networkManager, dataPersister, gson, downloadManager)
        return EPaperRepository(repositoryFactory, netUtils, kioskUrl, downloadManager)
    }
}
