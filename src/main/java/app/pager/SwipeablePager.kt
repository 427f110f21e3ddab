package app.pager

import adapter.ViewTypeProvider as LoopingPagerAdapter
import adapter.ViewFactoryAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.util3.configurePager
import app.util3.getViewDimenPixelSize
import de.callemex.MeinKlub.R
import kotlin.math.ceil
import logging.Logger

/**
 * Wraps a [ViewPager2] and forwards its own touch events to it, so that swipes beside the
 * current page change the current item.
 */
class SwipeablePager
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, showSideItems: Boolean) : FrameLayout(context, attrs) {
    private val spacing = getViewDimenPixelSize(R.dimen._8dp)

    // The inner pager is built from the same attrs as this layout.
    private val pager = ViewPager2(context, attrs)

    var autoSize: Boolean = true

    private val center = Point()
    private val downPoint = Point()

    init {
        addView(pager)

        // Side items are configured once, at construction. Changing the flag later has no effect.
        if(showSideItems) {
            pager.configurePager(spacing)
        }
    }

    var adapter: ViewFactoryAdapter? = null
        set(value) {
            field = value
            pager.adapter = value
        }

    fun addPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        pager.registerOnPageChangeCallback(callback)
    }

    /**
     * Removes the Listener which is bound to this SwipeablePager
     *
     * @param callback the listener to be removed
     */
    fun removePageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        pager.unregisterOnPageChangeCallback(callback)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (autoSize) {
            // First step, do we know _anything_ about the height mode of this view
            var adjustedHeight = heightMeasureSpec
            // With no exact height given, the pager's first child is measured without a height
            // limit, and its height is fixed as EXACTLY. Without a child, the original spec is
            // kept.
            if (MeasureSpec.getMode(adjustedHeight) == MeasureSpec.AT_MOST || MeasureSpec.getMode(adjustedHeight) == MeasureSpec.UNSPECIFIED) {
                // If we don't know anything -> get the child skills onMeasure, then adjust
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)

                // get measures from children
                val child = pager.getChildAt(0)
                if (child != null) {
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                    adjustedHeight = MeasureSpec.makeMeasureSpec(child.measuredHeight, MeasureSpec.EXACTLY)
                }
            }

            // Scales the height by the share of width left after the pager's horizontal padding.
            // For example, width 1000, padding 200 and height 500 give 800 * 500 / 1000 = 400.
            // Width must be non-zero whenever there is padding.
            super.onMeasure(widthMeasureSpec, adjustHeight(adjustedHeight, MeasureSpec.getSize(widthMeasureSpec)))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }


    private fun adjustHeight(heightMeasureSpec: Int, width: Int): Int {
        val horizontalSpacing = pager.paddingLeft + pager.paddingRight
        return if (horizontalSpacing != 0) {
            MeasureSpec.makeMeasureSpec((width - horizontalSpacing) * MeasureSpec.getSize(heightMeasureSpec) / width, MeasureSpec.EXACTLY)
        } else heightMeasureSpec
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Touch events are shifted so the gesture appears to start at this center.
        center.x = w / 2
        center.y = h / 2
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Store points
                downPoint.x = event.x.toInt()
                downPoint.y = event.y.toInt()

                // Apply swipe offset
                event.offsetLocation((center.x-downPoint.x).toFloat(), (center.y-downPoint.y).toFloat())
            }

            // If the release lands beside the page, the pager is moved directly. The event is
            // turned into a cancel so the pager does not also act on it as a normal release.
            MotionEvent.ACTION_UP -> {
                // Get swipe distance
                val swipeCount = computeSwipeOffset(downPoint.x.toFloat(), event.x)

                // If swiped and index should change
                if (swipeCount != 0) {
                    // Send cancel event
                    event.action = MotionEvent.ACTION_CANCEL

                    // Apply changes to pager
                    pager.currentItem += swipeCount
                }

                // Apply swipe offset
                event.offsetLocation((center.x-downPoint.x).toFloat(), (center.y-downPoint.y).toFloat())
            }

            else -> {
                // Apply swipe offset
                event.offsetLocation((center.x-downPoint.x).toFloat(), (center.y-downPoint.y).toFloat())

            }
        }

        // Returns whether the pager consumed the shifted event.
        return pager.dispatchTouchEvent(event)
    }

    /**
     * Computes the position change by swipe
     *
     * @param startX where the swipe movement begins
     * @param endX where the swipe movement ends
     * @return the position offset which should be applied because of the swipe
     */
    private fun computeSwipeOffset(startX: Float, endX: Float): Int {
        // Get the width of a page
        val pageWidth = pager.width - pager.paddingLeft - pager.paddingRight

        // Get the card limits
        val minThreshold: Int = (width-pageWidth)/2
        // For example, width 1000 and pageWidth 800 give thresholds 100 and 900.
        val maxThreshold: Int = (width+pageWidth)/2

        // Start and end must both lie on the same side outside the page. A drag that crosses onto
        // the page gives 0.
        return when {
            // If both are smaller than minimum -> previous page
            startX < minThreshold && endX < minThreshold -> {
                -ceil((minThreshold - endX) / pageWidth).toInt()
            }

            // If both are bigger than maximum -> next page
            startX > maxThreshold && endX > maxThreshold -> {
                // Each started page width past the edge counts as one page. With max 900 and page
                // width 800, endX 980 gives ceil(80 / 800) = 1.
                ceil((endX - maxThreshold) / pageWidth).toInt()
            }

            else -> 0
        }
    }

    fun setPosition(position: Int) {
        // For a looping adapter with viewType above 1, the pager starts at viewType * 50 +
        // position. For example, viewType 3 and position 2 give 152, and 152 % 3 is still 2. With
        // viewType 1 or less, no item is set.
        if (pager.adapter is LoopingPagerAdapter) {
            val vt = (pager.adapter as LoopingPagerAdapter).viewType
            if(vt > 1) {
                // Start inside the looping range instead of at its first item
                Logger.d("Set position: to INIT: ${vt* 50 + position}")
                pager.setCurrentItem(vt* 50 + position, false)
            }
        } else {
            pager.setCurrentItem(position, false)
        }
    }
}
