/*
 * Builds a SplashActivity, hands its link manager an e-paper link, then builds KioskActivity from
 * the intent that `startedKiosk` picks out of the splash's started activities. The test waits for
 * the data, checks the view model and the laid-out rows, and then clicks. `rowIssues` forces a
 * layout before it reads a row's nested list. `findList`, `regionButton` and the imported `all()`
 * search the view tree.
 */
package de.callemex.android.app.epaper

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.epaper2.EPaperRegionFragment
import app.splash.SplashActivity2
import com.facebook.drawee.view.SimpleDraweeView
import de.callemex.MeinKlub.R
import de.callemex.android.auth.offerpage.OfferPageActivity
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import java.io.File
import kotlinx.coroutines.runBlocking
import launch.all
import launch.awaitUntil
import link2.LinkTypes
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The kiosk as the program opens it: the app's link handler turns an e-paper link into the kiosk
 * screen, which loads the kiosk and each newspaper's region from the local content server and
 * shows one row per newspaper with the issues of its region: its covers, their dates and its region
 * button, which opens the region choice; a guest's tap on a paid newspaper's cover (News Daily names a club) opens the offer page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class KioskTest {

    companion object {
        init {
            // A companion's init runs once, when the class loads and before the test builds any
            // activity, so the local server's address is already in the content.server property.
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun ePaperLinkOpensKioskWithNewspapersAndIssuesFromServer() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // `openLink` runs inside `runBlocking`, so the test thread waits until it returns. The
        // cast needs the SplashActivity instance to also be a SplashActivity2.
        runBlocking { (splash as SplashActivity2).linkMgr.openLink(Link(linkType = LinkTypes.pdfZeitungType), splash) }
        val intent = startedKiosk(splash)

        val kiosk = Robolectric.buildActivity(KioskActivity::class.java, intent).setup().get()
        // `rowIssues` gives -1 while a row's holder or nested list is missing, so the wait keeps
        // polling until both rows show two issues.
        awaitUntil { kiosk.viewModel.items.size == 2 && rowIssues(kiosk, 0) == 2 && rowIssues(kiosk, 1) == 2 }

        assertEquals(listOf("News Daily", "Sport Weekly"), kiosk.viewModel.items.map { (it as app.magazine.model.Magazine).name })
        assertEquals(2, kiosk.binding.recyclerView.adapter!!.itemCount)
        assertEquals(2, rowIssues(kiosk, 0))
        // Covers show placeholder art: Fresco draws no fetched image under Robolectric.
        val rows = (0..1).map { kiosk.binding.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView }
        // Row 0 is paired with 16.12.2026 and 15.12.2026, and row 1 with 14.12.2026 and
        // 07.12.2026. Each row's shown dates must come in the order that `all()` walks the row.
        rows.zip(listOf(listOf("16.12.2026", "15.12.2026"), listOf("14.12.2026", "07.12.2026"))).forEach { (row, dates) ->
            assertTrue(regionButton(kiosk, row).let { it.isShown && it.width > 0 })
            assertTrue(all(row).filterIsInstance<SimpleDraweeView>().let { covers -> covers.size == 2 && covers.all { it.isShown && it.height > 0 } })
            assertEquals(dates, all(row).filterIsInstance<TextView>().filter { it.isShown && it.text.contains(".2026") }.map { it.text.toString() })
        }

        regionButton(kiosk, rows[0]).performClick()
        awaitUntil { kiosk.supportFragmentManager.findFragmentByTag(EPaperRegionFragment::class.java.simpleName) != null }
        assertNotNull(kiosk.supportFragmentManager.findFragmentByTag(EPaperRegionFragment::class.java.simpleName))
        // The click goes to the date label's parent view, not to the label itself.
        all(rows[0]).first { it is TextView && it.text == "16.12.2026" }.let { it.parent as View }.performClick()
        var next: Intent? = null
        // `nextStartedActivity` removes the intent it returns, so `also` keeps it in `next` for
        // the assertion below.
        awaitUntil { shadowOf(kiosk).nextStartedActivity?.also { next = it } != null }
        assertEquals(OfferPageActivity::class.java.name, next?.component?.className)
    }

    /**
     * `single` fails when no view, or more than one view, in the row carries the select-region
     * description.
     */
    private fun regionButton(kiosk: KioskActivity, row: View): View =
        all(row).single { it.contentDescription == kiosk.getString(R.string.select_region) }

    private fun startedKiosk(splash: SplashActivity): Intent {
        var next: Intent? = shadowOf(splash).nextStartedActivity
        // Each `nextStartedActivity` call takes the oldest started intent. The loop skips other
        // activities the splash started until it reaches the kiosk's intent or none is left.
        while (next != null && next.component?.className != KioskActivity::class.java.name) {
            next = shadowOf(splash).nextStartedActivity
        }
        assertNotNull("the e-paper link starts the kiosk", next)
        return next!!
    }

    private fun rowIssues(kiosk: KioskActivity, row: Int): Int {
        val list = kiosk.binding.recyclerView
        // A raw 1080 passed as a measure spec has mode UNSPECIFIED and size 1080. The layout call
        // gives the list bounds, so it binds holders for its visible rows, which
        // `findViewHolderForAdapterPosition` needs.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val holder = list.findViewHolderForAdapterPosition(row) ?: return -1
        return findList(holder.itemView)?.adapter?.itemCount ?: -1
    }

    /**
     * Searches depth first in child order and returns the first RecyclerView found, the view
     * itself included.
     */
    private fun findList(view: android.view.View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
}
