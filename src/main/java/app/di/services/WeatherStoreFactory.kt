/*
 * Creates the remote and location stores from shared dependencies. Every call returns a new
 * instance, so WeatherRepository's lazy fields each call it once.
 */
package app.di.services

import app.util2.SharedPreferencesWrapper
import com.google.gson.Gson
import network2.NetworkManager

class WeatherStoreFactory internal constructor(
  private val networkManager: NetworkManager,
  private val gson: Gson,
  private val persister: SharedPreferencesWrapper,
) {
  fun createRemoteStore(): WeatherRemoteStore = WeatherRemoteStore(networkManager, gson)

  fun createLocationStore(): WeatherLocationStore = WeatherLocationStore(persister)
}
