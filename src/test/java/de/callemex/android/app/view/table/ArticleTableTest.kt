package de.callemex.android.app.view.table

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import launch.all
import launch.idleFor
import launch.openContent
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A table in an article, opened through the app's link router, is laid out by TableView: the
 * header row first, then the body rows in the order the content server sends them, with the
 * table's title above it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ArticleTableTest {

    init {
        System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    @Test
    fun articleTableShowsItsRows() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openContent(10000012, "article")
        idleFor(3000)

        val table = all(screen.window.decorView).filterIsInstance<TableView>().single()
        val texts = all(table).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }
        assertEquals(listOf("Team", "Points", "Home side", "31", "Visitors", "29"), texts)
        val title = (table.parent as ViewGroup).getChildAt(0) as TextView
        assertEquals("League table", title.text.toString())
        // and the table's source under it
        assertEquals("Source: League office", ((table.parent as ViewGroup).getChildAt(2) as TextView).text.toString())
    }
}
