package app.epaper2

import android.graphics.PixelFormat
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.RadioItemBinding
import app.databinding.SubscriptionHeaderBinding
import de.callemex.MeinKlub.R
import de.callemex.android.app.epaper.EPaperServer
import de.callemex.android.app.epaper.KioskActivity
import de.callemex.android.app.epaper.findList
import de.callemex.android.app.epaper.issueCover
import de.callemex.android.app.epaper.layOut
import de.callemex.android.app.epaper.openKiosk
import de.callemex.android.app.epaper.rowIssues
import de.callemex.android.app.epaper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Choosing a newspaper's region from the kiosk: the row's region button opens the region dialog
 * with the newspaper's regions from the content server, an opaque card with every region above its
 * buttons; the chosen region is saved through the repository and the kiosk reloads with that
 * region's issues.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EPaperRegionFragmentTest {

    private val server = EPaperServer()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /** Opens the kiosk and its first newspaper's region dialog. */
    private fun openRegionDialog(kiosk: KioskActivity): EPaperRegionFragment {
        waitFor("north issues") { rowIssues(kiosk)?.adapter?.itemCount?.takeIf { it == 2 } }
        val row = kiosk.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        DataBindingUtil.getBinding<SubscriptionHeaderBinding>(row)!!.actionButton.performClick()
        return waitFor("region dialog") {
            kiosk.supportFragmentManager.findFragmentByTag(EPaperRegionFragment::class.java.simpleName) as? EPaperRegionFragment
        }
    }

    @Test
    fun regionDialogIsAnOpaqueCardWithEveryRowAboveItsButtons() {
        val dialog = openRegionDialog(openKiosk())
        // the dialog's window lets the page through: the card (the list's parent) must not
        val regions = waitFor("regions laid out") { findList(dialog.requireView())?.takeIf { it.childCount == 2 } }
        assertEquals(PixelFormat.OPAQUE, (regions.parent as View).background?.opacity)
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        val last = regions.getChildAt(1)
        val buttons = top(dialog.requireView().findViewById(R.id.positiveButton))
        assertTrue("last row ends at ${top(last) + last.height}, buttons start at $buttons", top(last) + last.height <= buttons)
    }

    @Test
    fun chosenRegionIsSavedAndKioskShowsItsIssues() {
        val kiosk = openKiosk()
        val dialog = openRegionDialog(kiosk)
        val regions = waitFor("regions listed") { findList(dialog.requireView())?.takeIf { it.adapter?.itemCount == 2 } }
        layOut(regions)
        val south = regions.findViewHolderForAdapterPosition(1)!!.itemView.tag as SelectRegionAdapter.Tag
        assertEquals("South", (south.binding as RadioItemBinding).textView.text.toString())
        south.binding!!.rootLayout.performClick()
        dialog.requireView().findViewById<View>(R.id.positiveButton).performClick()

        waitFor("south issues") { issueCover(kiosk)?.viewModel?.id?.takeIf { it == "news-south-2026-12-16" } }
        assertEquals(1, rowIssues(kiosk)!!.adapter!!.itemCount)
        assertEquals("south", kiosk.ePaperRepository.getSelectedRegion("NEWS"))
    }
}
