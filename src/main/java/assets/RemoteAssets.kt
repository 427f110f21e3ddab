/*
 * Root of the remote assets, read with Gson, holding the weather and widget asset sets; validity
 * depends only on the weather set.
 */
package assets

import de.callemex.android.data.lean.model.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemoteAssets(
    @SerializedName("weather") @Expose private var _weather: WeatherAssetsEntity? = null,
    @SerializedName("myClub") @Expose private var _solmeLor: WidgetAssets? = null
) : BaseModel {

    override fun isValid() = _weather != null && weatherAssets.isValid()

    /**
     * When the field is null, each read returns a new empty instance, so settings such as
     * landscape made on it are lost.
     */
    val weatherAssets get() = _weather ?: WeatherAssetsEntity()

    val myClubAssets get() = _solmeLor ?: WidgetAssets()
}
