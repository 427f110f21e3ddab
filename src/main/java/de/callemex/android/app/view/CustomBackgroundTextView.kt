/*
 * Paints a solid rectangle in one color behind each text line, then lets the normal text drawing
 * go on top. The color is read once in the constructor from the view's styled attributes,
 * defaulting to black, and stays 0 (transparent) when no attributes are given.
 */
package de.callemex.android.app.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.netbiscuits.bild.android.R

/**
 * Text view that paints a colored background rectangle behind each line of its text.
 */
class CustomBackgroundTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var lineBackgroundColor = 0

    init {
        if (attrs != null) {
            // Index 0 of the returned array is the first attribute of the CustomBackgroundTextView
            // styleable.
            val array:TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomBackgroundTextView,0,0)
            lineBackgroundColor = array.getColor(0, Color.BLACK);
            array.recycle()
        }
    }

    override fun draw(canvas: Canvas) {
        for (i in 0 until layout.lineCount) {
            val rect = Rect()
            val paint = Paint()
            paint.color = lineBackgroundColor

            rect.left = layout.getLineLeft(i).toInt()
            // Both horizontal paddings widen the right edge, e.g. a line ending at 120 with 8 px
            // padding each side ends its rectangle at 136.
            rect.right = layout.getLineRight(i).toInt() + paddingRight + paddingLeft
            // Each rectangle starts where the previous line ends, so the rectangles tile
            // vertically with no gaps; the first line starts at the view's top.
            rect.top = if (i == 0) {
                0
            } else layout.getLineBottom(i - 1)
            rect.bottom = layout.getLineBottom(i) + paddingTop + paddingBottom
            canvas.drawRect(rect, paint)
        }
        // Calling super last keeps the text above the rectangles.
        super.draw(canvas)
    }
}
