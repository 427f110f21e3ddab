package de.callemex.android.app.widget.solmeLor

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import bottombar.BottomBarTab
import de.callemex.MeinKlub.R
import java.io.File
import launch.awaitUntil
import launch.mainScreenFromLauncher
import launch.openContent
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A stage with the my-club and my-region rubrics, opened by its stage link: with nothing chosen
 * it shows the no-club and no-region headers; the club and the region chosen through their
 * headers' buttons then show in their headers, the club's header with its live, today's, finished and
 * upcoming matches from the local server, the region's header with its teasers. The club chosen on
 * the home stage stays after a switch to the video tab and back, which builds the home list again.
 */
@RunWith(RobolectricTestRunner::class)
// A screen tall enough for the club's four match rows and the region header under them.
@Config(sdk = [35], qualifiers = "w360dp-h2000dp")
class ClubHeaderStageTest {

    init {
        System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    private fun <T : View> all(view: View, type: Class<T>, out: MutableList<T> = mutableListOf()): List<T> {
        if (type.isInstance(view) && view.isShown) out += type.cast(view)!!
        if (view is ViewGroup) (0 until view.childCount).forEach { all(view.getChildAt(it), type, out) }
        return out
    }

    private fun texts(view: View) = all(view, TextView::class.java).map { it.text.toString() }

    @Test
    fun theStageShowsTheNoClubAndNoRegionHeadersThenTheChosenOnes() {
        // The framework's clock (DateUtils.isToday) starts at 1970 under Robolectric: today's match is today's.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val app = RuntimeEnvironment.getApplication()
        val screen = openContent(10000070, "stage")
        val decor = screen.window.decorView
        awaitUntil { texts(decor).containsAll(listOf(app.getString(R.string.mein_verein_no_club_title), app.getString(R.string.my_region_nothing_selected))) }
        assertTrue(texts(decor).toString(), app.getString(R.string.mein_verein_no_club_title) in texts(decor))
        assertTrue(texts(decor).toString(), app.getString(R.string.my_region_nothing_selected) in texts(decor))

        // The header's earlier renders are collected, as a long run's garbage collection would.
        System.gc()
        choose(screen, decor, R.string.mein_verein_select_club, "SV Hill Valley", R.string.mein_verein_select_club_positive)
        // The chosen club's data comes from the local server after the dialog closes: up to 30 s.
        repeat(3) { awaitUntil { "SV Hill Valley" in texts(decor) } }
        assertTrue(texts(decor).toString(), "SV Hill Valley" in texts(decor))
        assertEquals(false, app.getString(R.string.mein_verein_no_club_title) in texts(decor))
        // The match rows: live (score 2:1), today's (kick-off 20:30) and finished (3:0).
        awaitUntil { texts(decor).any { "20:30" in it } }
        assertTrue(texts(decor).toString(), "2:1" in texts(decor) && "3:0" in texts(decor))
        assertTrue(texts(decor).toString(), texts(decor).any { "20:30" in it && app.getString(R.string.mein_verein_match_today) in it })
        // and upcoming (a later matchday, kick-off 18:00)
        assertTrue(texts(decor).toString(), texts(decor).any { "18:00 Uhr" in it })

        choose(screen, decor, R.string.select_region, "South", R.string.choose)
        repeat(3) { awaitUntil { "South" in texts(decor) } }
        assertTrue(texts(decor).toString(), "South" in texts(decor))
        assertEquals(false, app.getString(R.string.my_region_nothing_selected) in texts(decor))
        // The region's teasers from its stage on the local server.
        awaitUntil { "Harbour derby: the south's cup night" in texts(decor) }
        assertTrue(texts(decor).toString(), "Harbour derby: the south's cup night" in texts(decor))
    }

    @Test
    fun theClubChosenOnTheHomeStageStaysAfterATabSwitch() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val app = RuntimeEnvironment.getApplication()
        val main = mainScreenFromLauncher()
        val decor = main.window.decorView
        awaitUntil { all(decor, Button::class.java).any { it.text == app.getString(R.string.mein_verein_select_club) } }
        choose(main, decor, R.string.mein_verein_select_club, "SV Hill Valley", R.string.mein_verein_select_club_positive)
        // The finished match's half-time score: a match row of the chosen club.
        repeat(3) { awaitUntil { "(2:0)" in texts(decor) } }

        main.binding.bottomNav.selectedItemId = BottomBarTab.VIDEO.id
        awaitUntil { "(2:0)" !in texts(decor) }
        main.binding.bottomNav.selectedItemId = BottomBarTab.HOME.id
        awaitUntil { "(2:0)" in texts(decor) }
        assertTrue(texts(decor).toString(), "SV Hill Valley" in texts(decor) && "(2:0)" in texts(decor))
        assertEquals(false, app.getString(R.string.mein_verein_no_club_title) in texts(decor))
    }

    /** Taps the header's button [button], picks [choice] in the selection dialog that opens and confirms. */
    private fun choose(screen: FragmentActivity, decor: View, button: Int, choice: String, confirm: Int) {
        all(decor, Button::class.java).first { it.text == screen.getString(button) }.performClick()
        var dialogList: RecyclerView? = null
        awaitUntil {
            val dialog = ShadowDialog.getLatestDialog()
            dialogList = dialog?.window?.decorView?.let { all(it, RecyclerView::class.java).firstOrNull() }
            dialogList?.let { choice in texts(it) } == true
        }
        var row: View = all(dialogList!!, TextView::class.java).first { it.text == choice }
        while (row.parent !== dialogList) row = row.parent as View
        row.performClick()
        all(dialogList!!.rootView, Button::class.java).first { it.text == screen.getString(confirm) }.performClick()
    }
}
