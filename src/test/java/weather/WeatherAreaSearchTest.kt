/*
 * Builds the weather repository through WeatherRepositoryFactory with a Gson that reads only
 * @Expose fields, an OkHttp client that carries ContentServerInterceptor, and a
 * SharedPreferencesWrapper over the application's "weather" preferences. It then checks area
 * search, storing the chosen area and reading its weather against the local content server started
 * from stubs/localserver/data. setUp runs before each test, so the server address property, the
 * client and the repository are built anew for each one.
 */
package weather

import android.app.Application
import android.content.Context
import app.di.services.WeatherRepositoryFactory
import app.inject.ContentServerInterceptor
import app.location.LocationList
import app.location.WeatherSource
import app.network.NetworkModule
import app.providers.DefaultDispatchers
import app.usecase2.Result
import app.util2.SharedPreferencesWrapper
import com.google.gson.GsonBuilder
import java.io.File
import localserver.LocalContentServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The weather area search as the settings entry and the stage's weather header use it: the
 * WeatherSource that ServiceFactory provides searches areas on the weather server (here the local
 * content server), stores the chosen one and reads its weather.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class WeatherAreaSearchTest {

    private lateinit var source: WeatherSource

    @Before
    fun setUp() {
        System.setProperty(ContentServerInterceptor.SETTING, LocalContentServer.start(File("stubs/localserver/data")).address())
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        val client = OkHttpClient.Builder().addInterceptor(ContentServerInterceptor()).build()
        val networkManager = NetworkModule().provideNetworkManager(gson, DefaultDispatchers(), client)
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("weather", Context.MODE_PRIVATE)
        source = WeatherRepositoryFactory().createWeatherRepository(networkManager, gson, SharedPreferencesWrapper(preferences, gson))
    }

    @Test
    fun chosenAreaIsStoredAndItsWeatherRead() {
        // Search results come back as the Fallback case of Result, so the cast fails the test if
        // any other case arrives; the names must match the server data in this order.
        val found = source.searchLocations("Neu").blockingGet() as Result.Fallback
        assertEquals(listOf("Neustadt", "Neuburg", "Neudorf"), found.fallbackValue!!.map { it.name })

        source.setCurrent(found.fallbackValue!![0])
        assertEquals("12345", source.getCurrent()!!.id)

        val weather = source.observeCurrentWeather().blockingGet() as LocationList
        assertTrue(weather.isValid())
        assertEquals("Neustadt", weather.current.area!!.name)
        assertEquals("4\u00B0", weather.current.id)
        assertEquals(2, weather.forecasts.size)
    }

    @Test
    fun unknownAreaGivesAnEmptyList() {
        // A query with no match still gives the Fallback case, with an empty list rather than an
        // error or null.
        val found = source.searchLocations("Xyzzy").blockingGet() as Result.Fallback
        assertTrue(found.fallbackValue!!.isEmpty())
    }
}
