/*
 * Adds horizontal and vertical spacing around the items of a RecyclerView grid with a fixed number
 * of columns. Every item outside the first row gets dividerSize as its top inset. Horizontal
 * insets depend on the item's column. leftPending carries state from one call to the next, so the
 * results depend on the order in which items are measured.
 */
package app.headline

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeadlineGridItemDecoration(
    private val dividerSize: Int,
    private val columnCount: Int,
) : RecyclerView.ItemDecoration() {
    var leftPending: Boolean = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // With width 1000, three columns and divider 10, itemSize is (1000 - 20) / 3 = 326.67 and
        // remainder is 333 - 326 = 7.
        val itemSize = ((parent.width - dividerSize * (columnCount - 1).toFloat()) / columnCount)
        val remainder = (parent.width / columnCount) - itemSize.toInt()
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
        outRect.top = if (position < columnCount) 0 else dividerSize

        when {
            position % columnCount == 0 -> {
                outRect.left = 0
                outRect.right = remainder
                leftPending = true
            }
            (position + 1) % columnCount == 0 -> {
                leftPending = false
                outRect.left = remainder
                outRect.right = 0
            }
            leftPending -> {
                leftPending = false
                outRect.left = dividerSize - remainder
                outRect.right = if ((position + 2) % columnCount == 0)
                    (dividerSize - remainder)
                else dividerSize / 2
            }
            else -> {
                val nextRight = (position + 2) % columnCount == 0
                leftPending = false
                outRect.left = dividerSize / 2
                outRect.right = if (nextRight) (dividerSize - remainder) else dividerSize / 2
            }
        }

        // Bottom is always zero; vertical spacing comes only from the top inset.
        outRect.bottom = 0
    }
}
