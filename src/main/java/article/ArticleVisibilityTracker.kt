/*
 * Reports advertising items as they scroll into view, checking each list position once.
 * reportVisibleItems scans from the first unchecked position to the last visible one, then moves
 * the start past it, so scrolling back never rechecks a position. setLayoutManager must run before
 * reportVisibleItems, since the layout manager is lateinit; setItems does not reset the scan
 * position.
 */
package article

import de.callemex.android.data.lean.model.BaseModel

import advertising.AdvertisingMarker

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ArticleVisibilityTracker(private val articleReporter: ArticleReporter) {
    private var items: List<BaseModel> = emptyList()
    private lateinit var layoutManager: LinearLayoutManager
    private var lastVisiblePosition = 0

    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        this.layoutManager = layoutManager
    }

    fun setItems(items: List<BaseModel>) {
        this.items = items
    }

    fun reportVisibleItems(fragmentId: String?) {
        // Prefers the last fully visible position and falls back to the last partly visible one
        // when none is fully visible.
        val lastVisibleItem: Int = layoutManager.findLastCompletelyVisibleItemPosition().let {
            if (it == RecyclerView.NO_POSITION) {
                layoutManager.findLastVisibleItemPosition()
            } else {
                it
            }
        }
        // Nothing new came into view since the last call, as when scrolling back up, so the start
        // position stays as it is.
        if (lastVisibleItem < lastVisiblePosition) {
            return
        }

        // The end is inclusive. Moving from 0 to 5 checks positions 0 to 5, and position 6 starts
        // the next call's range.
        val range = lastVisiblePosition..lastVisibleItem

        for (position in range) {

            // The size check skips positions past the list; with a null fragmentId nothing is
            // reported, yet the start still moves on, so those ads are not reported later.
            if (items.size > position && items[position] is AdvertisingMarker && fragmentId != null) {
                articleReporter.reportWidgetView(fragmentId)
            }
        }
        lastVisiblePosition = lastVisibleItem + 1
    }

}
