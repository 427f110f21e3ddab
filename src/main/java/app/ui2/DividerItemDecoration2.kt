/*
 * Draws a divider drawable under each visible child of a RecyclerView. The divider spans the list
 * width minus the list padding and an extra left inset.
 */
package app.ui2

import android.content.Context
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.callemex.MeinKlub.R

@StabilityInferred(parameters = 0)
class DividerItemDecoration2(
        context: Context,
        @DrawableRes dividerId: Int = R.drawable.light_divider,
        private val leftPadding: Int = 0
) :
        RecyclerView.ItemDecoration() {

    /**
     * Construction fails with a NullPointerException if the resource gives no drawable.
     */
    private val divider = ContextCompat.getDrawable(context, dividerId)!!

    /**
     * Runs after the children are drawn, so the dividers paint over them. Every child, the last
     * included, gets one.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + leftPadding
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // Example: a child bottom of 200, a bottom margin of 8 and an intrinsic height of 2
            // put the divider at 208 to 210.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
