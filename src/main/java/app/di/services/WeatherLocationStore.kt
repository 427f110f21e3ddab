/*
 * Keeps the chosen weather area in shared preferences under one fixed key. setCurrentLocation
 * hands the area to the wrapper's putObject together with the ForecastAreaEntity token type. The
 * currentLocation getter reads the same key back and parses it with the wrapper's Gson instance.
 */
package app.di.services

import app.location.AreaInfo
import app.util2.SharedPreferencesWrapper
import com.google.gson.reflect.TypeToken
import weather.ForecastAreaEntity

class WeatherLocationStore(private val persister: SharedPreferencesWrapper) {

  fun setCurrentLocation(area: AreaInfo) {
    persister.putObject(CURRENT_WEATHER_LOCATION, area, WeatherLocationToken().type)
  }

  /**
   * Yields null when nothing is stored under the key or the parsed value is not a
   * ForecastAreaEntity. The type checked below is fixed to ForecastAreaEntity, so the lookup
   * always takes the JSON branch.
   */
  val currentLocation: AreaInfo?
    get() {
      val preferences = persister.sharedPreferences
      val type: Class<*> = ForecastAreaEntity::class.java
      // Primitive and string values are stored directly, anything else as JSON
      val value: Any? = when (type) {
        String::class.java -> preferences.getString(CURRENT_WEATHER_LOCATION, null)
        Boolean::class.java -> preferences.getBoolean(CURRENT_WEATHER_LOCATION, false)
        Int::class.java -> preferences.getInt(CURRENT_WEATHER_LOCATION, 0)
        Long::class.java -> preferences.getLong(CURRENT_WEATHER_LOCATION, 0L)
        Float::class.java -> preferences.getFloat(CURRENT_WEATHER_LOCATION, 0.0f)
        else -> preferences.getString(CURRENT_WEATHER_LOCATION, null)
          ?.let { persister.gson.fromJson(it, ForecastAreaEntity::class.java) }
      }
      return value as? ForecastAreaEntity
    }

  companion object {
    private const val CURRENT_WEATHER_LOCATION: String = "weather.currentLocation"
  }

  /**
   * Gives putObject the reflected ForecastAreaEntity? type, which a plain class literal cannot
   * express as nullable.
   */
  internal class WeatherLocationToken : TypeToken<ForecastAreaEntity?>()
}
