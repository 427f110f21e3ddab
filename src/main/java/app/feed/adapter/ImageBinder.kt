package app.feed.adapter

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.article.ArticleClickCallback
import app.article.spans.LinkClickSpan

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
}
