/*
 * Lets data binding load a "url" attribute into a WebView, skipping null or empty values.
 */
package app.offerpage

import android.webkit.WebView
import androidx.databinding.BindingAdapter
import logging.Logger

object UrlBindingAdapter {

    @BindingAdapter("url")
    @JvmStatic
    fun loadUrl(webView: WebView, url: String?) {
        if (url?.isNotEmpty() == true) {
            Logger.i("binding URL %s", url)
            webView.loadUrl(url)
        }
    }
}
