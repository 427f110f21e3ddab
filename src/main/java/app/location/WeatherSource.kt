/*
 * Gets and sets the current AreaInfo and searches locations by term. It also emits a SavedLocation
 * once for a given area, which defaults to null.
 */
package app.location

import app.usecase2.Result
import io.reactivex.Single

public interface WeatherSource {

    public fun getCurrent(): AreaInfo?

    public fun searchLocations(searchTerm: String): Single<Result<List<AreaInfo>, LocationList>>

    public fun setCurrent(info: AreaInfo)

    public fun observeCurrentWeather(location: AreaInfo? = null): Single<SavedLocation>

}
