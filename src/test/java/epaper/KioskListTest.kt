/*
 * Wires an e-paper repository from the app's factories (network manager, preferences wrapper,
 * download manager, connectivity checker) and reads the kiosk list once. All of them share an
 * OkHttp client that carries ContentServerInterceptor. setUp starts a local content server on the
 * stub data and stores its address under the interceptor's setting, and tearDown clears that
 * setting. The test checks the newspaper names in order, and for the first newspaper, the issue
 * ids of its "north" section in the order the repository gives them.
 */
package epaper

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.di.network.DownloadManagerFactory
import app.epaper2.EPaperNotificationFactory
import app.inject.ContentServerInterceptor
import app.network.NetworkModule
import app.providers.DefaultDispatchers
import app.util2.ConnectivityChecker
import app.util2.SharedPreferencesWrapper
import com.google.gson.GsonBuilder
import de.callemex.android.data.remote.GsonModule
import epaper2.EPaperRepositoryFactory
import java.io.File
import localserver.LocalContentServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The kiosk list as KioskListUseCase asks the e-paper repository for it: the kiosk JSON, then each
 * newspaper's region JSON, from the local content server, into one row per newspaper with the
 * issues of its default region.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class KioskListTest {

    /**
     * Set in setUp before every test.
     */
    private lateinit var server: LocalContentServer

    @Before
    fun setUp() {
        server = LocalContentServer.start(File("stubs/localserver/data"))
        // The setting is stored before the test builds its ContentServerInterceptor and is cleared
        // in tearDown, so it does not carry over into other test classes.
        System.setProperty(ContentServerInterceptor.SETTING, server.address())
    }

    @After
    fun tearDown() {
        System.clearProperty(ContentServerInterceptor.SETTING)
    }

    @Test
    fun kioskRowsComeFromKioskAndRegionJson() {
        val app = RuntimeEnvironment.getApplication()
        // One client serves both the network manager and the download manager, so every request
        // goes through the interceptor.
        val client = OkHttpClient.Builder().addInterceptor(ContentServerInterceptor()).build()
        // The app's Gson reads @Expose fields and runs the models' postProcess (GsonModule).
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .registerTypeAdapterFactory(GsonModule().createPostProcessableFactory()).create()
        val network = NetworkModule().provideNetworkManager(gson, DefaultDispatchers(), client)
        val preferences = SharedPreferencesWrapper(app.getSharedPreferences("epaper", 0), gson)
        val downloads = DownloadManagerFactory().createDownloadManager(app, client, EPaperNotificationFactory(), false)
        // The kiosk URL is the only address passed in; the region JSON the overview speaks of is
        // reached from what the kiosk JSON returns.
        val repository = EPaperRepositoryFactory().createRepository(
            network, preferences, gson, ConnectivityChecker(app), downloads,
            "https://epaper.news.example/kiosk.json"
        )

        // blockingGet waits for the result on the test thread and rethrows any error, so a failed
        // load fails the test at this line.
        val kiosk = repository.getIssueList().blockingGet()

        // Comparing lists means both the names and their order must match.
        assertEquals(listOf("News Daily", "Sport Weekly"), kiosk.magazines.map { it.name })
        val news = kiosk.magazines.first()
        // first throws NoSuchElementException if no section has the id north, which fails the test
        // before the ids are compared.
        assertEquals(listOf("news-north-2026-12-16", "news-north-2026-12-15"),
            news.sections.first { it.id == "north" }.issues.map { it.id })
    }
}
