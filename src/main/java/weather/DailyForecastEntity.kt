/*
 * Holds one day of a forecast that Gson parses from the JSON keys named in the annotations. Only
 * precipitation is exposed, with null mapped to an empty string. The other fields take part only
 * in toString, equals and hashCode, which print, compare and hash all eight of them.
 */
package weather

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class DailyForecastEntity(@SerializedName("wochentag") @Expose private val _day: String? = null,
                                   @SerializedName("datum") @Expose private val _date: String? = null,
                                   @SerializedName("tmin") @Expose private val _minTemp: Int = Integer.MIN_VALUE,
                                   @SerializedName("tmax") @Expose private val _maxTemp: Int = Integer.MIN_VALUE,
                                   @SerializedName("wind_kmh") @Expose private val _windSpeed: Int = -1,
                                   @SerializedName("windrichtung") @Expose private val _windDirection: String? = null,
                                   @SerializedName("niederschlag") @Expose private val _precipitation: String? = null,
                                   @SerializedName("symbol") @Expose private val _symbol: String? = null) {

    /**
     * @return value for precipitation
     */
    val precipitation: String
        get() = _precipitation ?: ""

    override fun toString(): String {
        return "DailyForecastEntity(_day=$_day, _date=$_date, _minTemp=$_minTemp, _maxTemp=$_maxTemp, _windSpeed=$_windSpeed, _windDirection=$_windDirection, _precipitation=$_precipitation, _symbol=$_symbol)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyForecastEntity) return false

        if (_day != other._day) return false
        if (_date != other._date) return false
        if (_minTemp != other._minTemp) return false
        if (_maxTemp != other._maxTemp) return false
        if (_windSpeed != other._windSpeed) return false
        if (_windDirection != other._windDirection) return false
        if (_precipitation != other._precipitation) return false
        if (_symbol != other._symbol) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field, with null strings
     * counting as 0, and Int overflow simply wraps around. Equal entities always hash alike,
     * because equals checks exactly these fields.
     */
    override fun hashCode(): Int {
        var result = _day?.hashCode() ?: 0
        result = 31 * result + (_date?.hashCode() ?: 0)
        result = 31 * result + _minTemp
        result = 31 * result + _maxTemp
        result = 31 * result + _windSpeed
        result = 31 * result + (_windDirection?.hashCode() ?: 0)
        result = 31 * result + (_precipitation?.hashCode() ?: 0)
        result = 31 * result + (_symbol?.hashCode() ?: 0)
        return result
    }
}
