package app.epaper2

import android.view.View
import app.download.state.Completed
import app.download.state.DownloadStatus
import app.download.state.Expired
import app.download.state.Pending
import de.callemex.MeinKlub.R
import de.callemex.android.app.epaper.EPaperServer
import de.callemex.android.app.epaper.KioskActivity
import de.callemex.android.app.epaper.dialogButton
import de.callemex.android.app.epaper.freeStorage
import de.callemex.android.app.epaper.issueCover
import de.callemex.android.app.epaper.openKiosk
import de.callemex.android.app.epaper.unlockedIssue
import de.callemex.android.app.epaper.view.IssueCoverView
import de.callemex.android.app.epaper.waitFor
import java.io.File
import launch.all
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Managing downloaded issues in the kiosk of a reader with the e-paper entitlement: an
 * interrupted download is retried from its cover, and its notice opens the kiosk, which offers
 * to resume it; one download is deleted from its cover, all of them from the kiosk's menu; an issue whose
 * newspaper published a new edition is shown expired and updated from its prompt. Each download
 * finishes (or is deleted) inside its test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EPaperDownloadsTest {

    private val server = EPaperServer()
    private val pdf get() = File(RuntimeEnvironment.getApplication().filesDir, "dm/news-north-2026-12-16.pdf")

    @Before
    fun setUp() {
        server.start()
        freeStorage()
        server.signIn("epaper-news")
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun served(name: String) = File(server.data, "epaper.news.example/pdf/$name").readBytes()

    private fun state(kiosk: KioskActivity): DownloadStatus? = issueCover(kiosk)?.viewModel?.state?.get()

    private fun tapFirstIssue(kiosk: KioskActivity) = unlockedIssue(kiosk).binding.rootLayout.performClick()

    private fun download(kiosk: KioskActivity): IssueCoverView {
        tapFirstIssue(kiosk)
        return waitFor("issue downloaded") { issueCover(kiosk)?.takeIf { it.viewModel?.state?.get() is Completed } }
    }

    /** The first request for the issue's PDF breaks off in the middle of the file. */
    private fun interruptFirstDownload() {
        var failures = 1
        server.answer = { path ->
            if (path.endsWith("/pdf/news-north-2026-12-16.pdf") && failures-- > 0) {
                MockResponse().setBody(Buffer().write(served("news-north-2026-12-16.pdf")))
                    .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY)
            } else null
        }
    }

    private fun awaitInterrupted(kiosk: KioskActivity) =
        waitFor("download interrupted") { (state(kiosk) as? Pending)?.takeIf { it.exception != null } }

    private fun awaitDownloaded(kiosk: KioskActivity, bytes: ByteArray) =
        waitFor("issue downloaded") { pdf.takeIf { state(kiosk) is Completed && it.isFile && it.readBytes().contentEquals(bytes) } }

    @Test
    fun interruptedDownloadIsRetriedFromItsCover() {
        interruptFirstDownload()
        val kiosk = openKiosk()
        tapFirstIssue(kiosk)
        awaitInterrupted(kiosk)

        tapFirstIssue(kiosk)
        dialogButton(kiosk.getString(R.string.retry)).performClick()

        awaitDownloaded(kiosk, served("news-north-2026-12-16.pdf"))
    }

    @Test
    fun kioskOpenedAgainOffersToResumeAnInterruptedDownload() {
        interruptFirstDownload()
        val first = openKiosk()
        tapFirstIssue(first)
        awaitInterrupted(first)

        // The kiosk opened again: its load finds the download unfinished and offers to continue it.
        val kiosk = openKiosk()
        val resume = dialogButton(kiosk.getString(R.string.continue_download))
        // the dialog reads its title above its message
        assertEquals(listOf(kiosk.getString(R.string.epaper_notification_download_interrupted), kiosk.getString(R.string.e_paper_download_failed_dialog_message)),
            all(resume.rootView).filter { it is android.widget.TextView && it !is android.widget.Button && it.isShown }.map { (it as android.widget.TextView).text.toString() })
        resume.performClick()

        awaitDownloaded(kiosk, served("news-north-2026-12-16.pdf"))
    }

    @Test
    fun oneDownloadIsDeletedFromItsCover() {
        val kiosk = openKiosk()
        val cover = download(kiosk)

        cover.binding.rootLayout.performLongClick()
        cover.binding.loadingAnimation.performClick()

        waitFor("download deleted") { issueCover(kiosk)?.takeIf { state(kiosk) !is Completed && !pdf.exists() } }
        assertFalse(File(pdf.parentFile, pdf.name + ".part").exists())
    }

    @Test
    fun allDownloadsAreDeletedFromTheKioskMenu() {
        val kiosk = openKiosk()
        download(kiosk)

        shadowOf(kiosk).clickMenuItem(R.id.delete_all_e_papers)
        dialogButton(kiosk.getString(R.string.delete_all)).performClick()

        waitFor("downloads deleted") { true.takeIf { !pdf.exists() } }
    }

    @Test
    fun issueOfANewEditionIsExpiredAndUpdatedFromItsPrompt() {
        val kiosk = openKiosk()
        download(kiosk)
        // The newspaper republishes the issue: the same file under a new address, with new pages.
        val region = File(server.data, "epaper.news.example/regions/north.json").readText()
        server.answer = { path ->
            when (path) {
                "/epaper.news.example/regions/north.json" -> server.json(region.replace("/pdf/news-north-2026-12-16.pdf", "/pdf/v2/news-north-2026-12-16.pdf"))
                "/epaper.news.example/pdf/v2/news-north-2026-12-16.pdf" -> MockResponse().setBody(Buffer().write(served("news-north-2026-12-15.pdf")))
                else -> null
            }
        }

        kiosk.onRefresh()
        // The cover's binding shows the update button once it has bound the expired state.
        val cover = waitFor("issue shown expired") {
            issueCover(kiosk)?.takeIf { it.status is Expired && it.binding.downloadButton.visibility == View.VISIBLE }
        }
        cover.binding.downloadButton.performClick()
        dialogButton(kiosk.getString(R.string.refresh)).performClick()

        awaitDownloaded(kiosk, served("news-north-2026-12-15.pdf"))
        assertArrayEquals(served("news-north-2026-12-15.pdf"), pdf.readBytes())
    }
}
