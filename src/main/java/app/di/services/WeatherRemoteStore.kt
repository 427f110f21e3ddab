/*
 * Fetches area search results and weather details over HTTP and turns the JSON replies into Result
 * values. Both public calls wrap their work in Single.fromCallable and share parseResponse.
 * parseResponse sends a "liste" reply to an area list wrapped in Result.Fallback, and a "wetter"
 * reply to parseWeatherData, which builds a Result.Expected. searchAreas accepts either outcome.
 * fetchWeather accepts only Expected and turns anything else into an error.
 */
package app.di.services

import app.location.AreaInfo
import app.location.SavedLocation
import app.location.LocationList
import app.usecase2.Result
import app.util3.encodeSpacesAsPercent
import com.google.gson.Gson
import de.callemex.android.data.weather.error.InvalidWeatherDataException
import io.reactivex.Single
import logging.Logger
import network2.NetworkManager
import network2.NetworkResponse
import org.json.JSONObject
import java.net.URLEncoder
import com.google.gson.reflect.TypeToken
import weather.CurrentWeatherEntity
import weather.DailyForecastEntity
import weather.ForecastAreaEntity
import weather.WeatherInfoEntity

class WeatherRemoteStore internal constructor(
  private val networkManager: NetworkManager,
  private val gson: Gson,
) {
  /**
   * For example, "Bad Homburg" encodes to "Bad+Homburg", which becomes "Bad%20Homburg". Any error
   * in the chain is swallowed and replaced by an empty Fallback list.
   */
  fun searchAreas(searchTerm: String): Single<Result<List<AreaInfo>, LocationList>> = Single
    .fromCallable {
      // The term is URL-encoded; encodeSpacesAsPercent is still applied to the whole URL.
      val url = AREA_BASE_URL + URLEncoder.encode(searchTerm, "UTF-8").replace("+", "%20")
      parseResponse(networkManager.fetchRaw(url.encodeSpacesAsPercent(), null))
    }.onErrorReturnItem(Result.Fallback(emptyList()))

  /**
   * The area id and name go into the URL without URL-encoding. A Fallback result, including one
   * caused by a parse failure, makes the cast yield null. That raises InvalidWeatherDataException,
   * which the Single emits as an error.
   */
  fun fetchWeather(area: AreaInfo): Single<SavedLocation> = Single.fromCallable {
    val url = DETAILS_BASE_URL + area.id + DETAILS_URL_INFIX + area.name + DETAILS_URL_SUFFIX
    val result = parseResponse(networkManager.fetchRaw(url.encodeSpacesAsPercent(), null))
    val weatherInfo = (result as? Result.Expected<LocationList?>)?.expectedValue

    weatherInfo ?: throw InvalidWeatherDataException("expected LocationList, received $result")
  }

  /**
   * Returns an empty Fallback for a null or blank body. Any exception, including an unknown reply
   * shape or a JSONException from a missing field, is logged and also becomes an empty Fallback.
   * Callers therefore cannot tell a failure apart from an empty result.
   */
  private fun parseResponse(rawResponse: NetworkResponse): Result<List<AreaInfo>, LocationList> {
    val responseText = rawResponse.body
    return try {
      if (responseText == null || responseText.isBlank()) {
        return Result.Fallback(emptyList())
      }
      val response = JSONObject(responseText)

      when {
        response.has("liste") -> {
          val areas = response.getJSONObject("liste").getJSONArray("ort").toString()
          Result.Fallback(gson.fromJson(areas, AreaListToken().type))
        }

        response.has("wetter") -> parseWeatherData(response)

        else -> throw InvalidWeatherDataException("unexpected response: $response")
      }
    } catch (e: Exception) {
      Logger.error(e)
      Result.Fallback(emptyList())
    }
  }

  /**
   * Every entry of "daten" except "aktuelles_wetter" is parsed as a daily forecast, in the order
   * keys() yields them. The current weather then receives the area built from "plz" and "ort",
   * plus the first forecast's precipitation as its text. With no forecast entries, text stays as
   * Gson parsed it.
   */
  private fun parseWeatherData(response: JSONObject): Result.Expected<LocationList> {
    val wetterItem = response.getJSONObject("wetter")
    val daten = wetterItem.getJSONObject("daten")
    val forecast = mutableListOf<DailyForecastEntity>()
    val iterator = daten.keys()
    while (iterator.hasNext()) {
      val key = iterator.next()
      if (key == "aktuelles_wetter") continue
      val item = daten.getJSONObject(key)
      forecast.add(gson.fromJson(item.toString(), DailyForecastEntity::class.java))
    }
    val currentWeather =
      gson.fromJson(daten.getJSONObject("aktuelles_wetter").toString(), CurrentWeatherEntity::class.java)
    val area = ForecastAreaEntity(wetterItem.getString("plz"), wetterItem.getString("ort"))

    currentWeather.location = area
    if (forecast.isNotEmpty()) {
      currentWeather.text = forecast[0].precipitation
    }

    return Result.Expected(WeatherInfoEntity(currentWeather, forecast))
  }

  /**
   * Reflected list type that Gson needs to deserialise the "ort" array.
   */
  internal class AreaListToken : TypeToken<List<ForecastAreaEntity?>?>()

  private companion object {
    private const val AREA_BASE_URL =
      "http://weather-search.example/json/android/appwrsearchutf8.asp?s="
    private const val DETAILS_BASE_URL =
      "http://weather-search.example/json/android/appwrsearchutf8.asp?s="
    private const val DETAILS_URL_INFIX = "&sc="
    private const val DETAILS_URL_SUFFIX = "&w=view"
  }
}
