/*
 * Serves as the WeatherSource, combining remote lookups with the locally stored current area. Both
 * stores are created lazily on first use and then reused. Network calls are subscribed on the IO
 * scheduler.
 */
package app.di.services

import app.location.AlwaysValidFallbackRule
import app.location.AreaInfo
import app.location.SavedLocation
import app.location.LocationList
import app.location.WeatherSource
import app.usecase2.Result
import io.reactivex.Single
import schedulers.SchedulerProvider

class WeatherRepository(storeFactory: WeatherStoreFactory) : WeatherSource {

  private val remoteStore by lazy { storeFactory.createRemoteStore() }
  private val locationStore by lazy { storeFactory.createLocationStore() }

  override fun searchLocations(searchTerm: String): Single<Result<List<AreaInfo>, LocationList>> = remoteStore.searchAreas(searchTerm)
    .subscribeOn(SchedulerProvider.io())

  override fun setCurrent(area: AreaInfo) {
    locationStore.setCurrentLocation(area)
  }

  override fun getCurrent() = locationStore.currentLocation

  /**
   * Uses the passed location first and the stored one second. With neither, it returns
   * AlwaysValidFallbackRule without any network call. The stored lookup runs synchronously on the
   * caller's thread, because it happens before subscribeOn.
   */
  override fun observeCurrentWeather(location: AreaInfo?): Single<SavedLocation> {
    val area = location
      ?: locationStore.currentLocation
      ?: return Single.just(AlwaysValidFallbackRule)
    return remoteStore.fetchWeather(area)
      .subscribeOn(SchedulerProvider.io())
  }
}
