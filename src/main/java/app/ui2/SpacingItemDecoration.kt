/*
 * Sets horizontal gaps for RecyclerView items: startMargin before the first item, insideMargin
 * after every item but the last, and endMargin after the last.
 */
package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class SpacingItemDecoration(
    private val insideMargin: Int,
    private val startMargin: Int,
    private val endMargin: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The index of the last item. With 5 items it is 4, and that item gets only endMargin on
        // its right.
        val itemCount = (parent.adapter?.itemCount ?: 0) - 1
        val itemPosition = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition

        // A one-item list matches here first, so its only item gets startMargin and insideMargin,
        // not endMargin.
        if (itemPosition == 0) {
            // first item has startMargin
            outRect.left = startMargin
            outRect.right = insideMargin
        } else if (itemPosition == itemCount) {
            // last item has endMargin
            outRect.right = endMargin
        } else {
            // other items have insideMargin on the right
            outRect.right = insideMargin
        }
    }
}
