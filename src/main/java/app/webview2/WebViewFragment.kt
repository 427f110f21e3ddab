package app.webview2

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.fragment.app.Fragment

import de.callemex.android.core.R

import app.util3.isValidUri

import logging.Logger

/**
 * Simple [WebView] fragment with support for "Up navigation".<br></br><br></br>
 *
 * This does only understand [Uri]s as "extraUri" argument. The Uri is used to load the
 * requested WebView-content as "start page".<br></br><br></br>
 * Two key components here: [WebView] using [WebViewClient] and [WebView.getSettings]
 * whereas the first will load the Uri as content string and the latter enables JavaScript support
 * inside the WebView.<br></br><br></br>
 * The back key first navigates back inside the WebView while it can go back; only then it
 * is left to the host.
 */
open class WebViewFragment : Fragment() {

    /**
     * Overwritten in onViewCreated from saved state or arguments.
     */
    private var uri: Uri? = Uri.EMPTY
    private var webView: WebView? = null

    /**
     * Hook for subclasses to rewrite the argument URI; the default returns it unchanged.
     */
    protected open fun sanitizeUri(uri: Uri): Uri {
        return uri
    }
    /**
     * Triggers a [Activity.finish] on the Activity hosting this fragment.

     * @return Always `true`.
     */
    fun closeHost(): Boolean {
        val activity = activity
        activity?.finish()

        // Returns true so it can serve directly as a consumed menu result.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.webview, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> closeHost()
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("extraUri", uri)

        webView?.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupWebView, which loads the uri set here.
        loadUriArgument(savedInstanceState)
        if (uri?.isValidUri() != true) return
        webView = view.findViewById(R.id.webview)
        setupWebView(savedInstanceState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Nothing to restore on a first start; the page was loaded in setupWebView instead.
        if (null != savedInstanceState) {
            webView?.restoreState(savedInstanceState)
        }
    }

    protected open fun loadUriArgument(savedInstanceState: Bundle?) {
        // Saved state wins over the arguments; only the argument value goes through sanitizeUri,
        // since the saved one already did.
        val withAllowedScheme = savedInstanceState
                ?.getParcelable<Uri>("extraUri")
                ?: sanitizeUri(arguments?.getParcelable("extraUri") ?: Uri.EMPTY)

        uri = withAllowedScheme

        // An invalid URI finishes the hosting activity.
        if (!withAllowedScheme.isValidUri()) {
            Toast.makeText(context, R.string.invalid_url, Toast.LENGTH_LONG).show()
            closeHost()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    internal fun setupWebView(savedInstanceState: Bundle?) {
        webView?.let { webView ->
            webView.webViewClient = WebViewClient()

            with(webView.settings) {
                javaScriptEnabled = true
                saveFormData = false
            }

            // With saved state the page returns through restoreState in onViewStateRestored, so
            // loading here would replace the restored history.
            if (null == savedInstanceState) {
                val url = uri.toString()
                Logger.d("loadUrl: $url")
                webView.loadUrl(url)
            }

            bindKeyListener(webView)
        }
    }

    /**
     * Allows to handle the back-key and thus for example to move the WebView 'back' instead
     * or entirely moving the fragment off the task.

     * @see OnKeyListener
     */
    private fun bindKeyListener(webView: WebView) {
        webView.setOnKeyListener { _, keyCode, event ->
            // Consumes the released back key while the WebView can still go back.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                val action = event.action
                // Acting only on release means one press moves back one page.
                if (action == KeyEvent.ACTION_UP && webView.canGoBack()) {
                    webView.goBack()
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

    /**
     * loadUriArgument overwrites this field in onViewCreated, so a value set earlier is replaced;
     * after that it only changes what onSaveInstanceState stores.
     */
    fun setUri(uri: Uri?) {
        this.uri = uri
    }

    companion object
}
