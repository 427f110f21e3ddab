package epaper2

import app.local.LocalDataStore
import app.util2.SharedPreferencesWrapper
import network2.NetworkManager

/**
 *
 * @param networkManager for all network interaction operations.
 * @param dataPersister for local persistence.
 * @param gson for marshalling.
 * @param downloadManager manages all downloaded data.
 */
class RepositoryFactory(
  private val networkManager: NetworkManager,
  private val dataPersister: SharedPreferencesWrapper,
  private val gson: com.google.gson.Gson,
  private val downloadManager: LocalDataStore) {

  /**
   * Create a local storage used for caching remote kiosk.
   * @return local storage handler
   */
  fun newLocalRepository(): KioskStorage
  {
    // Each call creates a new instance; EPaperRepository holds one of each through lazy.
    return KioskStorage(dataPersister, gson)
  }

  /**
   *
   * @return remote repository the network interactions
   */
  fun newRemoteRepository(): RemoteRepository
  {
    return RemoteRepository(networkManager, downloadManager)
  }

}
