package app.feed.adapter

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.article.ArticleClickCallback
import app.article.spans.LinkClickSpan
import content2.ServerContentList
import de.callemex.android.app.article.view.InfoElementContentView

/**
 * Binding adapters for the article's text blocks.
 */
object ImageBinder {

    /**
     * Shows the text and hands the link spans in it to the click callback, so a tapped link in the
     * text is opened by the article's callback.
     */
    @JvmStatic
    @BindingAdapter("text", "style")
    fun bindText(textView: TextView, text: CharSequence?, callback: ArticleClickCallback?) {
        if (text is Spanned) {
            val links = text.getSpans(0, text.length, LinkClickSpan::class.java)
            links.forEach { it.setListener(callback) }
            if (links.isNotEmpty()) {
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        textView.text = text
    }

    /**
     * Lays out one image of an image row by its position there (1 for the first): every image
     * after the first keeps a small gap to the one before it.
     */
    @JvmStatic
    @BindingAdapter("position")
    fun bindPlaceholder(view: View, position: Int) {
        val gap = if (position > 1) (4 * view.resources.displayMetrics.density).toInt() else 0
        view.setPaddingRelative(gap, view.paddingTop, view.paddingEnd, view.paddingBottom)
    }

    /**
     * Shows the info element's teasers as rows of the content view; a tapped row is opened by the
     * article's callback.
     */
    @JvmStatic
    @BindingAdapter("infoElement", "clickCallback")
    fun bindInfoElement(contentView: InfoElementContentView, infoElement: ServerContentList?, callback: ArticleClickCallback?) {
        if (infoElement == null || callback == null) return
        contentView.bindTeasers(infoElement.buildItemList(), callback)
    }
}
