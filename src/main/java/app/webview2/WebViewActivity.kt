/*
 * Shows one URI in a WebView with up navigation and back navigation through the page history.
 * onCreate takes the URI from saved state, or else from the intent's "extraUri" passed through
 * sanitizeUri, and closes with a toast when it is invalid. setupWebView then sets the clients and
 * settings and loads the URI only on a fresh start. Saved state carries the URI and the WebView
 * history, which onRestoreInstanceState applies after onCreate.
 */
package app.webview2

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import de.callemex.android.core.R

import launch.LaunchSource

import app.util3.isValidUri

import logging.Logger

open class WebViewActivity : AppCompatActivity() {

    private var uri: Uri = Uri.EMPTY
    private var startSource: LaunchSource = LaunchSource.LAUNCHER
    private var webView: WebView? = null

    override fun onBackPressed() {
        // Back steps through the WebView history first; the activity handles it only when there is
        // no view or no history left.
        if (null == webView || !webView!!.canGoBack()) {
            super.onBackPressed()
        } else {
            webView!!.goBack()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.webview)

        uri = savedInstanceState?.getParcelable("extraUri")
            ?: sanitizeUri(intent?.getParcelableExtra("extraUri") ?: Uri.EMPTY)

        // Saved state wins over the intent extras, and LAUNCHER is the default; a value of another
        // type counts as absent because of the safe cast.
        startSource = savedInstanceState?.get("key_start_source") as? LaunchSource
            ?: intent?.extras?.get("key_start_source") as? LaunchSource
            ?: LaunchSource.LAUNCHER
        // On an invalid URI webView stays null, so the later setup, save and restore calls do
        // nothing.
        if (!uri.isValidUri()) {
            Toast.makeText(this, R.string.invalid_url, Toast.LENGTH_LONG).show()
            finish()
            return
        }

        webView = findViewById(R.id.webview)
        setupWebView(savedInstanceState)
    }

    /**
     * Applied only to the intent URI; the default returns it unchanged.
     */
    protected open fun sanitizeUri(uri: Uri): Uri {
        return uri
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected fun setupWebView(extraState: Bundle?) {
        webView?.let { webView ->
            val userAgent = webView.settings.userAgentString + " [as]"

            webView.webViewClient = WebViewClient()
            webView.webChromeClient = object : WebChromeClient() {
                // Empty titles are ignored, so the activity keeps its previous title.
                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    if (title.isNotEmpty()) {
                        this@WebViewActivity.title = title
                    }
                }
            }

            with(webView.settings) {
                javaScriptEnabled = true
                saveFormData = false
                this.userAgentString = userAgent
            }

            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // On recreation the page is not reloaded, because onRestoreInstanceState restores the
            // WebView history instead.
            if (null == extraState) {
                val url = uri.toString()
                Logger.d("loadUrl: $url")
                webView.loadUrl(url)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        webView?.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The stored URI is already sanitized, which is why onCreate does not sanitize a restored
        // one again.
        outState.putParcelable("extraUri", uri)
        webView?.saveState(outState)
    }

    companion object
}
