/*
 * Displays an oEmbed tweet by rendering its HTML in a new WebView with JavaScript enabled,
 * replacing any previous child.
 */
package de.callemex.android.app.article.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout
import social.twitter.OEmbedTweet

class TweetWrapperView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @SuppressLint("SetJavaScriptEnabled")
    fun setTweet(tweet: OEmbedTweet?) {
        removeAllViews()
        // A null tweet or null html leaves the wrapper empty, because the old views were already
        // removed.
        val html = tweet?.html ?: return
        val webView = WebView(context).apply {
            settings.javaScriptEnabled = true
            // The tweet host is the base URL, so relative references in the embed markup resolve
            // against it.
            loadDataWithBaseURL("https://twitter.com", html, "text/html", "utf-8", null)
        }
        addView(webView)
    }
}
