package app.webview2

import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.databinding.ObservableBoolean

class ProgressChromeClient : WebChromeClient() {

    /** Indicating whether the [WebView] is performing an async loading operation or not.  */
    val loading = ObservableBoolean(true)

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress reaches 100 once a page finishes, so any lower value counts as still loading.
        loading.set(newProgress < 100)
    }
}
