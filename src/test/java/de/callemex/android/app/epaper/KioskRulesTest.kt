package de.callemex.android.app.epaper

import android.content.Context
import android.net.ConnectivityManager
import app.magazine.model.Magazine
import de.callemex.MeinKlub.R
import java.io.File
import launch.idleFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The kiosk's validity rules on the content server's data: a region is valid only when every
 * issue in it is (an issue needs its PDF address), a newspaper only with at least one valid
 * region; the kiosk lists the valid newspapers only. Offline with no kiosk stored, the kiosk says
 * there are no e-papers and reloads on request.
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
}
