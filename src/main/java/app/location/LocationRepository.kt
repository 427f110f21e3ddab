package app.location

import app.usecase2.Result
import io.reactivex.d0_2
import sr.c_2

public interface LocationRepository {

    /**
     * The Result is typed by the matching area list and a LocationList.
     */
    public fun searchLocations(query: String): d0_2<Result<List<AreaInfo>, LocationList>>

    public fun subscribeWeather(area: AreaInfo): c_2

    public fun saveArea(area: AreaInfo)

}
