/*
 * Shows a rubric name and, when bound with teasers, an end-side chevron that switches to the red
 * drawable while a press is held and back to gray on release or cancel. bind must run first, since
 * it sets the flag that enables this touch feedback.
 */
package de.callemex.android.app.stage.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import de.callemex.MeinKlub.R

@StabilityInferred(parameters = 0)
class RubricNameTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Passing -1 clears the right-hand drawable; any other id is loaded and drawn at its intrinsic
     * size.
     */
    private fun setIcon(@DrawableRes resId: Int) {
        setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            if (resId == -1) null else ContextCompat.getDrawable(context, resId),
            null
        )
    }

    private var hasChevron = false

    fun bind(text: String?, hasTeasers: Boolean) {
        hasChevron = hasTeasers
        setText(text.orEmpty())
        setIcon(if (hasTeasers) R.drawable.ic_chevron_right_gray else -1)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Without a chevron no icon is swapped, so rows bound without teasers never gain one on
        // touch.
        if (hasChevron) {
            when (e?.action) {
                MotionEvent.ACTION_DOWN -> setIcon(R.drawable.ic_chevron_right_red)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setIcon(R.drawable.ic_chevron_right_gray)
            }
        }
        // Defers to the superclass in every case, so click and press handling still run.
        return super.onTouchEvent(e)
    }
}
