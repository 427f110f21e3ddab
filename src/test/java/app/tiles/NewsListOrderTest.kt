/*
 * Covers two things. Sorting with PublishedDateComparator must put the newest date first and a
 * null date last. The magazine adapter, given a header, two news items and a placeholder, must
 * give the view types in order.
 */
package app.tiles

import android.view.LayoutInflater
import android.view.View
import app.data2.NestedDataMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The news lists of the sport screens: the favourites' order and the magazine's rows under its scoreboard. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NewsListOrderTest {

    private fun news(published: String?) = NestedDataMap().apply { put("news:published", published) }

    @Test
    fun favouritesNewsAreNewestFirstWithAnUndatedOneAmongThem() {
        // The input is mixed: the undated item sits in the middle. It still ends up last.
        val sorted = listOf(news("2026-12-01"), news(null), news("2026-12-15")).sortedWith(PublishedDateComparator(null))
        assertEquals(listOf("2026-12-15", "2026-12-01", null), sorted.map { it.getStringValue("news:published") })
    }

    @Test
    fun aMagazineShowsItsLastNewsAsATileAndThenTheReloadRow() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = NewsController.NewsListAdapter(LayoutInflater.from(context), true)
        adapter.headerView = View(context)
        // two news and the reload placeholder that filterEntries adds
        adapter.setItems(listOf(news("2026-12-15"), news("2026-12-01"), NestedDataMap()))
        // Three items plus the header view give four positions.
        assertEquals(4, adapter.itemCount)
        // Position by position: the header is type 3, the first news item is 0 (the tile), the
        // second is 1 and the placeholder is 4.
        assertEquals(listOf(3, 0, 1, 4), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
    }
}
