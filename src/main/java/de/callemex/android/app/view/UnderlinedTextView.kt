/*
 * Text view that sets the underline paint flag once on construction, keeping the other paint
 * flags.
 */
package de.callemex.android.app.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class UnderlinedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
