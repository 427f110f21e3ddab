/*
 * Checks that the tile's scroll timer follows its view on and off the screen. It attaches the
 * tile's view to a live activity and starts the timer. Removing the view must clear scrollTimer,
 * and adding the view back must create a new one.
 */
package app.tiles

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.data2.NestedDataMap
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dual-ad tile's scroll timer (on a ranking row layout: this tree has no content_dualad_vertical). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AutoScrollTileTest {

    @Test
    fun theTimerStopsWhenTheTileLeavesTheScreenAndStartsWhenItComesBack() {
        // A set-up activity gives the frame a window; views get attach and detach callbacks only
        // inside an attached hierarchy.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tile = AutoScrollTile("content_ranking_tile", activity, LayoutInflater.from(activity))
        // Six empty rows give the adapter something to scroll through.
        tile.adapter.setItems(List(6) { NestedDataMap() })
        val view = tile.createView(null)
        val frame = FrameLayout(activity)
        activity.setContentView(frame)
        frame.addView(view)
        tile.restartScrollTimer()

        frame.removeView(view)
        assertNull(tile.scrollTimer)
        frame.addView(view)
        assertNotNull(tile.scrollTimer)
        // Cancelled so the timer does not outlive the test.
        tile.scrollTimer.cancel()
    }
}
