/*
 * Draws a horizontal row of dot ImageViews, one per entry in items, and gives the selected dot a
 * different drawable. selectPage stores the position and rebuilds the row. pageChangeCallback,
 * once registered on a ViewPager2, only swaps drawables on the existing dots. Nothing rebuilds the
 * dots when items is reassigned, so refreshIndicators or selectPage must be called afterwards.
 */
package app.pager

import de.callemex.android.data.lean.model.BaseModel
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.util3.getViewDimenPixelSize
import de.callemex.MeinKlub.R

/**
 * Shows one dot per item and highlights the dot of the selected page.
 */
class PageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Used as the left margin before every dot except the first.
     */
    private val dotSpacing: Int = getViewDimenPixelSize(R.dimen.pagination_dot)

    var items: ArrayList<BaseModel>? = null

    private var selectedPosition: Int = 0

    fun selectPage(position: Int) {
        selectedPosition = position
        refreshIndicators()
        setIndicatorAsSelected(selectedPosition)
    }

    fun refreshIndicators() {
        // Clear all
        removeAllViews()

        // Recreate all
        val count = pageCount()
        for (i in 0 until count) {
            val dot = ImageView(context)
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // The first dot gets no margin, so the row starts flush with the layout's edge.
            layoutParams.setMargins(if(i == 0) 0 else dotSpacing, 0, 0, 0)
            dot.scaleType = ImageView.ScaleType.FIT_XY
            dot.layoutParams = layoutParams
            setDotSelected(dot, i == selectedPosition)
            addView(dot)
        }
    }

    private fun setDotSelected(imageView: ImageView, selected: Boolean) {
        if (selected) {
            imageView.setImageResource(R.drawable.pager_circle_indicator_selected)
        } else {
            imageView.setImageResource(R.drawable.pager_circle_indicator)
        }
    }

    fun pageCount(): Int {
        // A null list counts as zero pages, so no dots are created.
        return items?.size?:0
    }

    val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val count = pageCount()
            // Returning early avoids a division by zero in the modulo below.
            if (count == 0)
                return

            // Select indicator of logical index
            val logicalPosition = position % count
            setIndicatorAsSelected(logicalPosition)
        }
    }

    /**
     * Any position without a matching child, such as one past the last dot, leaves every dot
     * unselected.
     */
    private fun setIndicatorAsSelected(position: Int) {
        // Check whether sub-views are ImageViews. They are the indicators
        val viewCount = childCount
        for (i in 0 until viewCount) {
            val indicatorView = getChildAt(i)
            if (indicatorView is ImageView) {
                // Highlight only the indicator at the given position
                setDotSelected(indicatorView, i == position)
            }
        }
    }
}
