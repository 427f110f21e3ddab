/*
 * A clickable link span that paints its text and background in one of two color pairs, chosen by a
 * pressed flag that LinkTouchMethod toggles during touches. Instances come only from the nested
 * Builder. It fills any unset color from the app's link color resources and passes the link and
 * the click callback through. The callback is stored in the inherited listener.
 */
package app.ui2

import android.content.Context
import android.text.TextPaint
import androidx.annotation.ColorInt
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.article.ArticleClickCallback
import app.article.spans.LinkClickSpan
import de.callemex.MeinKlub.R
import de.callemex.android.core.link.Link

@StabilityInferred(parameters = 0)
class ColoredLinkSpan private constructor(
    private val textColor: Int,
    private val pressedTextColor: Int,
    private val bgColor: Int,
    private val pressedBgColor: Int,
    link: Link?,
    callback: ArticleClickCallback?
) : LinkClickSpan(link) {

    /**
     * Only setPressed changes this. LinkTouchMethod sets it on touch down and clears it when the
     * touch moves off the span or ends.
     */
    private var pressed = false
    /**
     * A private copy of the constructor link, which the getLink override returns.
     */
    private val link2 = link

    init {
        this.listener = callback
    }

    override fun getLink(): Link? {
        return link2
    }

    fun setPressed(pressed: Boolean) {
        this.pressed = pressed
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base styling is applied first and its colors are then overwritten, so the colors
        // chosen here take effect.
        super.updateDrawState(ds)

        if (pressed) {
            ds.color = pressedTextColor
            ds.bgColor = pressedBgColor
        } else {
            ds.color = textColor
            ds.bgColor = bgColor
        }
    }

    @StabilityInferred(parameters = 0)
    class Builder(private val context: Context) {

        @ColorInt
        private var textColor: Int? = null

        @ColorInt
        private var pressedTextColor: Int? = null

        @ColorInt
        private var bgColor: Int? = null

        @ColorInt
        private var pressedBgColor: Int? = null

        private var link: Link? = null

        private var callback: ArticleClickCallback? = null

        fun setCallback(callback: ArticleClickCallback?) = apply {
            this.callback = callback
        }

        fun setLink(link: Link?) = apply {
            this.link = link
        }

        /**
         * Each color that is still null falls back to its link color resource, so a builder given
         * only a link and a callback yields the resource colors.
         */
        fun build(): ColoredLinkSpan {

            val textColor = textColor ?: ContextCompat.getColor(context, R.color.link_text_color)
            val pressedTextColor =
                pressedTextColor ?: ContextCompat.getColor(context, R.color.link_pressed_color)

            val bgColor = bgColor ?: ContextCompat.getColor(context, R.color.link_bg_color)
            val pressedBgColor =
                pressedBgColor ?: ContextCompat.getColor(context, R.color.link_pressed_bg_color)

            return ColoredLinkSpan(
                textColor,
                pressedTextColor,
                bgColor,
                pressedBgColor,
                link = link,
                callback
            )
        }
    }
}
