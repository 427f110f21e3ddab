/*
 * Holds one current-weather reading that Gson parses from the JSON keys named in the annotations,
 * plus location and text, which are assigned after construction. As a LocationItem it reports
 * location as its area and the rounded temperature string as its id. equals, hashCode and toString
 * cover only the six parsed fields, so two readings with different locations still compare equal.
 */
package weather

import app.location.AreaInfo
import app.location.LocationItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class CurrentWeatherEntity(@SerializedName("zeit") @Expose private val _updated: String? = null,
                                    @SerializedName("temperatur") @Expose private val _temp: String? = null,
                                    @SerializedName("wind_kmh") @Expose private val _windSpeed: Int = -1,
                                    @SerializedName("beschreibung") @Expose private val _description: String? = null,
                                    @SerializedName("windrichtung") @Expose private val _windDirection: String? = null,
                                    @SerializedName("symbol") @Expose private val _symbol: String? = null) : LocationItem {

    var location: AreaInfo? = null
    var text: String = ""

    /**
     * @return temperatur with °-sign
     */
    val temperatureText: String
        get() {
            if (_temp.isNullOrBlank()) return ""
            val commaDeTemp = if (_temp.contains(",")) _temp.replace(",", ".") else _temp
            // Example: "12,6" becomes "12.6", rounds to 13 and yields "13°", while "-0,5" rounds
            // half up to 0 and yields "0°". Text that is not a number makes toFloat throw
            // NumberFormatException.
            return Math.round(commaDeTemp.toFloat()).toString() + (0x00B0).toChar()
        }

    override val area: AreaInfo?
        get() = location

    /**
     * Readings whose temperatures round to the same value share an id; for example, "12,6" and
     * "13" both give "13°".
     */
    override val id: String
        get() = temperatureText

    override fun toString(): String {
        return "CurrentWeatherEntity(_updated=$_updated, _temp=$_temp, _windSpeed=$_windSpeed, _description=$_description, _windDirection=$_windDirection, _symbol=$_symbol)"
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CurrentWeatherEntity) return false

        if (_updated != o._updated) return false
        if (_temp != o._temp) return false
        if (_windSpeed != o._windSpeed) return false
        if (_description != o._description) return false
        if (_windDirection != o._windDirection) return false
        if (_symbol != o._symbol) return false

        return true
    }

    override fun hashCode(): Int {
        var result = _updated?.hashCode() ?: 0
        result = 31 * result + (_temp?.hashCode() ?: 0)
        result = 31 * result + _windSpeed
        result = 31 * result + (_description?.hashCode() ?: 0)
        result = 31 * result + (_windDirection?.hashCode() ?: 0)
        result = 31 * result + (_symbol?.hashCode() ?: 0)
        return result
    }
}
