package de.callemex.android.app.epaper

import android.content.Context
import android.net.ConnectivityManager
import app.magazine.model.Magazine
import app.magazine.model.MagazineLibrary
import app.splash.SplashActivity2
import app.usecase.KioskListUseCase
import app.usecase2.ThreadProvider
import app.util2.ConnectivityChecker
import app.util2.Success
import de.callemex.MeinKlub.R
import de.callemex.android.app.splash.SplashActivity
import epaper.EpaperRepository
import io.reactivex.Single
import java.io.File
import java.io.IOException
import java.lang.reflect.Proxy
import launch.idleFor
import viewmodel.LoadState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The kiosk's validity rules on the content server's data: a region is valid only when every
 * issue in it is (an issue needs its PDF address), a newspaper only with at least one valid
 * region; the kiosk lists the valid newspapers only. Offline with no kiosk stored, the kiosk says
 * there are no e-papers and reloads on request. A kiosk request that fails ends the loading, so a
 * refresh loads the kiosk again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class KioskRulesTest {

    private val server = EPaperServer()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun region(name: String, change: (String) -> String) {
        val text = File(server.data, "epaper.news.example/regions/$name.json").readText()
        val previous = server.answer
        server.answer = { path -> if (path == "/epaper.news.example/regions/$name.json") server.json(change(text)) else previous(path) }
    }

    private fun shownNewspapers(): List<String> {
        val kiosk = openKiosk()
        waitFor("kiosk loaded") { kiosk.viewModel.items.takeIf { it.isNotEmpty() } }
        idleFor(500)
        return kiosk.viewModel.items.map { (it as Magazine).name }
    }

    @Test
    fun newspaperWithoutValidRegionIsLeftOut() {
        // Each of Sport Weekly's regions lists an issue without its PDF address.
        for (name in listOf("sport-all", "sport-south")) region(name) { it.replace(Regex("\"pdfUrl\": \"[^\"]*\""), "\"pdfUrl\": \"\"") }

        assertEquals(listOf("News Daily"), shownNewspapers())
    }

    @Test
    fun newspaperWithOneValidRegionStays() {
        // News Daily's North lists an issue without its PDF address; South is still valid.
        region("north") { it.replaceFirst(Regex("\"pdfUrl\": \"[^\"]*\""), "\"pdfUrl\": \"\"") }

        assertEquals(listOf("News Daily", "Sport Weekly"), shownNewspapers())
    }

    @Test
    fun offlineWithoutStoredKioskShowsNoEPapersDialogAndReloads() {
        val network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val kiosk = openKiosk { network.setDefaultNetworkActive(false) }
        val reload = dialogButton(kiosk.getString(R.string.reload))
        assertEquals(0, kiosk.viewModel.items.size)

        network.setDefaultNetworkActive(true)
        reload.performClick()

        waitFor("kiosk loaded") { kiosk.viewModel.items.takeIf { it.size == 2 } }
    }

    @Test
    fun failedKioskRequestEndsLoadingAndRefreshLoadsAgain() {
        val kiosk = openKiosk()
        waitFor("kiosk loaded") { kiosk.viewModel.items.takeIf { it.size == 2 } }
        // The app's repository, whose first kiosk request fails as on a dropped connection.
        var failures = 1
        val repository = Proxy.newProxyInstance(EpaperRepository::class.java.classLoader, arrayOf(EpaperRepository::class.java)) { _, method, args ->
            if (method.name == "getIssueList" && failures-- > 0) Single.error<MagazineLibrary>(IOException("connection reset"))
            else method.invoke(kiosk.ePaperRepository, *(args ?: arrayOf()))
        } as EpaperRepository
        val threads = ThreadProvider()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get() as SplashActivity2
        val viewModel = EPaperKioskViewModel(
            KioskListUseCase(repository, threads.getExecutionThread(), threads.getPostExecutionThread()),
            ConnectivityChecker(kiosk.application), { Success(null) }, splash.trackingManager
        )

        viewModel.load()
        idleFor(500)
        assertNotEquals(LoadState.LOADING, viewModel.stateField.get())

        viewModel.refresh()
        waitFor("kiosk loaded again") { viewModel.items.takeIf { it.size == 2 } }
    }
}
