/*
 * Searches areas by query as a Single, starts a weather subscription for an area returning its
 * Disposable, and saves an area.
 */
package app.location

import app.usecase2.Result
import io.reactivex.Single
import io.reactivex.disposables.Disposable

public interface LocationRepository {

    public fun searchLocations(query: String): Single<Result<List<AreaInfo>, LocationList>>

    public fun subscribeWeather(area: AreaInfo): Disposable

    public fun saveArea(area: AreaInfo)

}
