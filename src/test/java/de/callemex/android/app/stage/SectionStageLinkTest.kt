package de.callemex.android.app.stage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.callemex.android.app.ContentActivity
import java.io.File
import launch.awaitUntil
import launch.openContent
import localserver.LocalContentServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A section stage as a stage link opens it: the link router starts ContentActivity, whose
 * StageFragment loads the section's stage from the local content server and lists its rows
 * (section header, rubric headers, teasers).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SectionStageLinkTest {

    init {
        System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    private fun texts(view: View, out: MutableList<String>) {
        if (view is TextView) out += view.text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { texts(view.getChildAt(it), out) }
    }

    @Test
    fun aStageLinkOpensTheSectionStageWithItsRows() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openContent(10000090, "stage")
        val shown = mutableListOf<String>()
        awaitUntil {
            shown.clear()
            texts(screen.window.decorView, shown)
            "Match report: late goal decides the derby" in shown
        }
        assertTrue(shown.toString(), "Football" in shown)
        assertTrue(shown.toString(), "Top stories" in shown)
        assertTrue(shown.toString(), "Match report: late goal decides the derby" in shown)
    }
}
