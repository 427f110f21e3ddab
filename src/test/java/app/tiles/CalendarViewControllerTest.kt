/*
 * Feeds one match to the calendar's filterEntries and checks which week row holds it.
 */
package app.tiles

import android.view.LayoutInflater
import app.data2.NestedDataMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The month calendar's week rows, as its list query's matches give them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CalendarViewControllerTest {

    @Test
    fun aOneDayMatchGetsTheRowOfItsWeek() {
        val context = RuntimeEnvironment.getApplication()
        val calendar = CalendarViewController("content_calendar", context, LayoutInflater.from(context))
        // Start and end fall on the same day, so the match spans a single week.
        val match = NestedDataMap().apply { put("season:start", "2026-12-16"); put("season:end", "2026-12-16") }
        val weeks = calendar.filterEntries(listOf(match))
        assertEquals(1, weeks.size)
        // Inside that week's "matches" list, exactly one entry carries the match's start date.
        assertEquals(1, (weeks[0]["matches"] as List<*>).count { (it as NestedDataMap)["season:start"] == "2026-12-16" })
    }
}
