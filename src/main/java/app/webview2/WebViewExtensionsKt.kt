/*
 * Applies a shared WebView setup: the given client or a default one, a chrome client for titles,
 * JavaScript on, form data off, and " [as]" appended to the user agent.
 */
package app.webview2

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

@SuppressLint("SetJavaScriptEnabled")
internal fun WebView.configureWebView(client: WebViewClient?, updateTitle: Boolean) {
    val userAgent = settings.userAgentString + " [as]"

    webViewClient = client ?: WebViewClient()
    webChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // The title is copied only when updateTitle is set and the view's context is an
            // AppCompatActivity; otherwise it is dropped.
            if (title.isNotEmpty() && updateTitle) {
                (context as? AppCompatActivity)?.title = title
            }
        }
    }

    with(settings) {
        javaScriptEnabled = true
        saveFormData = false
        this.userAgentString = userAgent
    }
}
