package de.callemex.android.app.epaper

import android.view.View
import android.widget.TextView
import app.download.state.Completed
import de.callemex.MeinKlub.R
import launch.all
import launch.idleFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Reading a downloaded issue: a tap on its cover opens the reader with the issue. The reader
 * runs on the PDF SDK, whose licence check (the SDK stand-in, stubs/cmp) accepts no key, so the
 * reader shows its "not available on this device" card, which says so, and loads no PDF, as the app does when
 * the SDK is not ready.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IssueActivityTest {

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
    fun downloadedIssueOpensReader() {
        freeStorage()
        server.signIn("epaper-news")
        val kiosk = openKiosk()
        unlockedIssue(kiosk).binding.rootLayout.performClick()
        val cover = waitFor("issue downloaded") { issueCover(kiosk)?.takeIf { it.viewModel?.state?.get() is Completed } }

        cover.binding.rootLayout.performClick()

        val intent = waitFor("reader started") {
            generateSequence { shadowOf(kiosk).nextStartedActivity }.firstOrNull { it.component?.className == IssueActivity::class.java.name }
        }
        assertEquals("news-north-2026-12-16", intent.getStringExtra(IssueActivity.ISSUE_ID_KEY))
        val reader = Robolectric.buildActivity(IssueActivity::class.java, intent).setup().get()
        idleFor(500)
        val card = reader.findViewById<View>(R.id.ePaperDeviceUnsupportedMsg)
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals("This issue can't be shown on this device.", all(card).filterIsInstance<TextView>().single { it.isShown }.text)
        assertNull(reader.supportFragmentManager.findFragmentById(R.id.issue_pdf_fragment_container))
    }
}
