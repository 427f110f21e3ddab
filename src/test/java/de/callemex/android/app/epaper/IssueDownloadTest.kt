package de.callemex.android.app.epaper

import android.view.View
import app.access.PermissionState
import app.download.state.Completed
import de.callemex.android.auth.offerpage.OfferPageActivity
import java.io.File
import launch.idleFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Downloading an issue from the kiosk as the program does it (content server: [EPaperServer]).
 * With the e-paper entitlement in the session token, a tap on an issue downloads its PDF into the
 * app's files dir; without a session the cover stays locked and the same tap opens the offer page
 * and downloads nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IssueDownloadTest {

    private val server = EPaperServer()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun entitledUserDownloadsIssueIntoFilesDir() {
        freeStorage()
        server.signIn("epaper-news")
        val kiosk = openKiosk()
        val cover = unlockedIssue(kiosk)

        cover.binding.rootLayout.performClick()

        val file = File(RuntimeEnvironment.getApplication().filesDir, "dm/news-north-2026-12-16.pdf")
        waitFor("issue downloaded") { issueCover(kiosk)?.takeIf { it.viewModel?.state?.get() is Completed } }
        assertArrayEquals(File(server.data, "epaper.news.example/pdf/news-north-2026-12-16.pdf").readBytes(), file.readBytes())
    }

    @Test
    fun issueWithoutEntitlementOpensOfferPageAndDownloadsNothing() {
        freeStorage()
        val kiosk = openKiosk()
        val cover = waitFor("first issue shown") { issueCover(kiosk) }
        idleFor(1_000)
        assertEquals("the cover shows the lock", View.VISIBLE, issueCover(kiosk)!!.binding.favoriteButton.visibility)

        cover.binding.rootLayout.performClick()

        val offer = waitFor("offer page started") {
            generateSequence { shadowOf(kiosk).nextStartedActivity }.firstOrNull { it.component?.className == OfferPageActivity::class.java.name }
        }
        assertNotNull(offer)
        idleFor(1_000)
        assertFalse(File(RuntimeEnvironment.getApplication().filesDir, "dm/news-north-2026-12-16.pdf").exists())
        assertEquals(PermissionState.DENIED, issueCover(kiosk)!!.permission)
    }
}
