/*
 * Tracks touches on ColoredLinkSpan links in a TextView. A down event presses the touched span and
 * selects its text, moving off the span cancels it, and any other event releases it. If a span was
 * still pressed, that event also goes to LinkMovementMethod's own handling. One field holds the
 * pressed span across events.
 */
package app.ui2

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class LinkTouchMethod : LinkMovementMethod() {
    private var pressedLink: ColoredLinkSpan? = null

    private fun findLinkAt(
        textView: TextView,
        text: Spannable,
        event: MotionEvent
    ): ColoredLinkSpan? {
        // Moves the touch into layout coordinates: an x of 50 with left padding 10 and no scroll
        // gives 40.
        val x = event.x - textView.totalPaddingLeft + textView.scrollX
        val y = event.y - textView.totalPaddingTop + textView.scrollY

        val lineIndex = textView.layout.getLineForVertical(y.toInt())
        // The nearest character offset is used, so a touch past a line's end maps to the line end.
        // isWithinSpan then counts the end offset as inside the span.
        val offset = textView.layout.getOffsetForHorizontal(lineIndex, x)

        val possibleLinks = text.getSpans(offset, offset, ColoredLinkSpan::class.java)
        var coloredLinkSpan: ColoredLinkSpan? = null

        if (possibleLinks.isNotEmpty()) {
            // When several spans overlap at that offset, only the first is considered.
            val linkCandidate = possibleLinks[0] as ColoredLinkSpan?
            linkCandidate?.let {
                if (isWithinSpan(offset, text, it)) {
                    coloredLinkSpan = possibleLinks[0]
                }
            }
        }

        return coloredLinkSpan
    }

    private fun isWithinSpan(position: Int, text: Spannable, tag: Any): Boolean {
        return (position >= text.getSpanStart(tag)) && (position <= text.getSpanEnd(tag))
    }

    @Suppress("ReturnCount")
    override fun onTouchEvent(textView: TextView, text: Spannable, event: MotionEvent): Boolean {
        // Every branch returns true, so the text view consumes all touches.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedLink = findLinkAt(textView, text, event).also { link ->
                    link?.let {
                        it.setPressed(true)
                        Selection.setSelection(text, text.getSpanStart(it), text.getSpanEnd(it))
                    }
                }

                true
            }
            MotionEvent.ACTION_MOVE -> {
                val touchedLink = findLinkAt(textView, text, event)
                // Nothing changes while the finger stays on the pressed span. Moving elsewhere
                // unpresses it, and moving back does not press it again, because only ACTION_DOWN
                // sets pressedLink.
                pressedLink?.takeUnless { touchedLink === it }?.also {
                    it.setPressed(false)
                    pressedLink = null
                    Selection.removeSelection(text)
                }

                true
            }
            else -> {
                // LinkMovementMethod sees the event only if a span is still pressed, so gestures
                // that started off a link or left it never reach it.
                pressedLink?.let {
                    it.setPressed(false)
                    super.onTouchEvent(textView, text, event)
                }
                pressedLink = null
                Selection.removeSelection(text)

                true
            }
        }
    }
}
