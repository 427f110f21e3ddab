/*
 * Builds a WeatherSource, wiring a fresh WeatherStoreFactory into each new WeatherRepository, so
 * repositories never share store instances.
 */
package app.di.services

import app.location.WeatherSource
import app.util2.SharedPreferencesWrapper
import com.google.gson.Gson
import network2.NetworkManager

class WeatherRepositoryFactory {
  fun createWeatherRepository(
    networkManager: NetworkManager,
    gson: Gson,
    persister: SharedPreferencesWrapper,
  ): WeatherSource = WeatherRepository(WeatherStoreFactory(networkManager, gson, persister))
}
