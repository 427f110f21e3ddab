package forceupdate

import android.app.Application
import apiinfo.ApiInfoInMemoryCache
import apiinfo.ApiInfoRepository
import apiinfo.ApiInfoStoreFactory
import app.forceupdate.ForceUpdateManager
import app.forceupdate.ForceUpdateManager.UpdateSupportState
import app.inject.ContentServerInterceptor
import app.inject.ProvideEdition
import app.inject.ProvideContentApiUrl
import app.network.NetworkModule
import app.providers.DefaultDispatchers
import com.google.gson.GsonBuilder
import de.callemex.android.data.remote.typeadapter.PostProcessableTypeAdapterFactory
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import localserver.LocalContentServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The splash's force-update check: ForceUpdateManager reads the minimum OS level, the current app
 * version and the support contacts from the meta JSON that the local content server serves, through the app's own
 * ApiInfoRepository and network manager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ForceUpdateCheckTest {

    private lateinit var manager: ForceUpdateManager

    @Before
    fun setUp() {
        val server = LocalContentServer.start(File("stubs/localserver/data"))
        System.setProperty(ContentServerInterceptor.SETTING, server.address())
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val dispatchers = DefaultDispatchers()
        val client = OkHttpClient.Builder().addInterceptor(ContentServerInterceptor()).build()
        // GsonModule's Gson in the parts that read the meta JSON: @Expose fields, then postProcess.
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .registerTypeAdapterFactory(PostProcessableTypeAdapterFactory()).create()
        val networkManager = NetworkModule().provideNetworkManager(gson, dispatchers, client)
        val apiUrl = ProvideContentApiUrl.provide(false, ProvideEdition.provide())
        val repository = ApiInfoRepository(ApiInfoStoreFactory(apiUrl, networkManager, ApiInfoInMemoryCache(), dispatchers), dispatchers)
        manager = ForceUpdateManager(RuntimeEnvironment.getApplication(), repository)
    }

    @After
    fun tearDown() {
        RxAndroidPlugins.reset()
        System.clearProperty(ContentServerInterceptor.SETTING)
    }

    @Test
    fun osBelowTheServedMinimumMustUpdateAndGetsTheSupportContacts() {
        val model = manager.checkForceUpdate(21).blockingFirst()
        assertEquals(UpdateSupportState.UNSUPPORTED_OS_VERSION, model.supportState)
        assertEquals("030-1234-5678", model.supportPhoneNumber)
        assertEquals("support@news.example", model.supportEmailAddress)
    }

    /** The build gives the app its version (the project's, 1.0): a served current version above it forces the update. */
    @Test
    fun appBelowTheServedCurrentVersionMustUpdate() {
        System.setProperty("served.currentVersion", "1.1.0")
        try {
            assertEquals(UpdateSupportState.UNSUPPORTED_APP_VERSION, manager.checkForceUpdate(23).blockingFirst().supportState)
        } finally {
            System.clearProperty("served.currentVersion")
        }
    }

    @Test
    fun osAtTheServedMinimumIsSupported() {
        assertEquals(UpdateSupportState.SUPPORTED, manager.checkForceUpdate(23).blockingFirst().supportState)
    }
}
