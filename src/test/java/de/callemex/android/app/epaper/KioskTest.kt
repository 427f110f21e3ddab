package de.callemex.android.app.epaper

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.splash.SplashActivity2
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import java.io.File
import kotlinx.coroutines.runBlocking
import launch.awaitUntil
import link2.LinkTypes
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The kiosk as the program opens it: the app's link handler turns an e-paper link into the kiosk
 * screen, which loads the kiosk and each newspaper's region from the local content server and
 * shows one row per newspaper with the issues of its region.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class KioskTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun ePaperLinkOpensKioskWithNewspapersAndIssuesFromServer() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runBlocking { (splash as SplashActivity2).linkMgr.openLink(Link(linkType = LinkTypes.pdfZeitungType), splash) }
        val intent = startedKiosk(splash)

        val kiosk = Robolectric.buildActivity(KioskActivity::class.java, intent).setup().get()
        awaitUntil { kiosk.viewModel.items.size == 2 && rowIssues(kiosk, 0) == 2 }

        assertEquals(listOf("News Daily", "Sport Weekly"), kiosk.viewModel.items.map { (it as app.magazine.model.Magazine).name })
        assertEquals(2, kiosk.binding.recyclerView.adapter!!.itemCount)
        assertEquals(2, rowIssues(kiosk, 0))
    }

    private fun startedKiosk(splash: SplashActivity): Intent {
        var next: Intent? = shadowOf(splash).nextStartedActivity
        while (next != null && next.component?.className != KioskActivity::class.java.name) {
            next = shadowOf(splash).nextStartedActivity
        }
        assertNotNull("the e-paper link starts the kiosk", next)
        return next!!
    }

    private fun rowIssues(kiosk: KioskActivity, row: Int): Int {
        val list = kiosk.binding.recyclerView
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val holder = list.findViewHolderForAdapterPosition(row) ?: return -1
        return findList(holder.itemView)?.adapter?.itemCount ?: -1
    }

    private fun findList(view: android.view.View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
}
