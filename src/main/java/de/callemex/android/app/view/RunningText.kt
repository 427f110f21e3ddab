/*
 * Scrolls single-line text horizontally across the view in an endless loop at a speed scaled by
 * screen density. Every text change resets the start position and launches a linear Scroller
 * animation; computeScroll notices a finished animation and starts the next pass. The view stays
 * invisible until the first pass begins.
 */
package de.callemex.android.app.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Scroller
import androidx.appcompat.widget.AppCompatTextView

class RunningText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var scroller: Scroller? = null
    private var startX = 0
    private val pixelsPerSecond: Float
    /**
     * True while a new pass is pending; blocks duplicate starts and keeps computeScroll from
     * restarting twice.
     */
    private var needsRestart: Boolean

    private val textWidth: Int
        get() {
            val paint = this.paint
            val bounds = Rect()
            val str = text.toString()
            paint.getTextBounds(str, 0, str.length, bounds)
            // Adding the view width gives the distance for the text to travel fully in and fully
            // out.
            return bounds.width() + width
        }

    init {
        isSingleLine = true
        ellipsize = null
        setHorizontallyScrolling(true)
        visibility = View.INVISIBLE
        pixelsPerSecond = (SPEED * resources.displayMetrics.density)
        needsRestart = true
    }

    private fun startScrolling() {
        if (!needsRestart) {
            return
        }

        setHorizontallyScrolling(true)
        scroller = Scroller(context, LinearInterpolator())
        setScroller(scroller)

        // With startX = -width this is text width plus view width: text 300 px, view 200 px gives
        // 500 px; at density 2 (100 px/s) that takes 5000 ms.
        val distanceX = textWidth - (width + startX)
        val durationMs = (distanceX * 1000f / pixelsPerSecond).toInt()
        visibility = View.VISIBLE
        scroller?.startScroll(startX, 0, distanceX, 0, durationMs)
        invalidate()
        needsRestart = false
    }

    private fun restartScroll() {
        if (text.isEmpty()) return
        // A negative scroll offset of one view width places the text just beyond the right edge.
        startX = -width
        needsRestart = true
        startScrolling()
    }

    override fun computeScroll() {
        super.computeScroll()
        scroller?.let {
            // Restarting when a pass has ended makes the scrolling repeat forever.
            if (it.isFinished && !needsRestart) {
                restartScroll()
            }
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        restartScroll()
    }

    companion object {
        /**
         * Density-independent pixels per second.
         */
        const val SPEED = 50
    }
}
