/*
 * Intercepts navigation in the offer-page WebView. Every URL first goes to interceptLogin, which
 * wraps it as a synthetic GET request for the session repository. If the repository runs its
 * callback, the session is refreshed and app events are watched until entitlements are known.
 * handleUrl then sends purchase, checkout, PDF, login, extern and mailto URLs to callbacks,
 * intents or replacement loads. Checkout records the chosen product in product, and pageScript
 * runs after each page finishes.
 */
package app.offerpage

import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.billing.session.Session
import app.session.SessionRepository
import app.session5.createOrRefreshSessionIgnoreErrors
import app.view.HeadlinesView
import browser.openInBrowser
import de.callemex.android.core.link.Link
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collectLatest
import logging.Logger

class OfferPageWebViewClient(
    private val clickCallback: HeadlinesView,
    private val link: Link?,
    private val whoAmI4Droid: SessionRepository,
    private val offerPageUrl: String,
) : WebViewClient() {

    /**
     * Built on first use. Each collection launched in it is tracked separately through loadJob.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.IO + Job()) }
    /**
     * Every login callback overwrites this, so only the latest collection can cancel itself
     * through it.
     */
    private var loadJob: Job? = null

    /**
     * Only handleCheckout sets this. It stays null until a checkout URL carrying externalStoreId
     * has been seen.
     */
    var product: OfferPageProduct? = null
        private set

    /**
     * Evaluated in each page once it has loaded, so the page's own document holds what it sets.
     */
    var pageScript: String? = null

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The script's result is ignored, and nothing runs when either the script or the view is
        // null.
        pageScript?.let { view?.evaluateJavascript(it) { } }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Delegates to the String overload so both WebView callbacks share one route.
        return shouldOverrideUrlLoading(view, request?.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Runs for every URL before routing, whether or not handleUrl later consumes it.
        interceptLogin(view, UriWebResourceRequest(Uri.parse(url)))

        // Without a view there is nothing to load into, so the default behaviour decides.
        return if (view == null) super.shouldOverrideUrlLoading(view, url)
        else handleUrl(view, url.toString())
    }

    /**
     * Branch order matters: the purchase prefix is tested before the checkout, PDF and extern
     * rules. Every matched branch returns true. Only else returns false,
     * which lets the WebView load the URL itself.
     */
    fun handleUrl(view: WebView, url: String): Boolean {
        when {
        //offer page redirects us to url with custom app link scheme if the user wants to checkout
        url.startsWith("https://purchase/") ->
            clickCallback.onProductClick(url.replace("https://purchase/", ""))
        // Returns true even when handleCheckout finds no externalStoreId, so the WebView never
        // loads checkout URLs itself.
        url.contains("/checkout?") -> handleCheckout(url)

        url.contains(".pdf") &&
                !url.contains("docs.google.com") -> {
            view.loadUrl("https://docs.google.com/gview?embedded=true&url=$url")
        }

        // The offer site's login page is replaced by the login URL from the repository settings.
        url.contains("sso/web/login") &&
                url.contains("offers.example") ->
            view.loadUrl(whoAmI4Droid.getSettings().loginUrl.toString())
        // Matches "extern" anywhere in the URL. The browser result is ignored and true is returned
        // regardless.
        url.contains("extern") -> handleExternalUrl(view, url)
        url.startsWith("mailto:") -> {
            // Without a context the mailto URL is still consumed, but no mail app opens.
            if (view.context != null) {
                val mailTo = MailTo.parse(url)
                val mailIntent = createMailIntent(mailTo)
                view.context.startActivity(mailIntent)
            }
        }
        else -> return false
    }
        return true
    }


    fun interceptLogin(view: WebView?, request: WebResourceRequest) {

        // This block runs only if handleWebRequest invokes it; that method decides which requests
        // qualify.
        whoAmI4Droid.handleWebRequest(request) {
            loadJob = scope.launch {
                whoAmI4Droid.createOrRefreshSessionIgnoreErrors()
                // With collectLatest, a newer event cancels the unfinished handling of the
                // previous one.
                whoAmI4Droid.observeAppEvents()
                    .cancellable()
                    .collectLatest { event ->
                        val session = event as? Session.Member
                        val entitlements = session?.tokenData?.entitlements
                        // An empty entitlement list reloads the offer page on the main thread, and
                        // a non-empty list reports onEntitled. Either way the collection then
                        // cancels itself.
                        if (entitlements?.isEmpty() == true) {
                            withContext(Dispatchers.Main) {
                                view?.loadUrl(offerPageUrl)
                            }
                            loadJob?.cancel()
                        } else if (entitlements?.isNotEmpty() == true) {
                            // Called on the IO dispatcher, without switching to the main thread.
                            clickCallback.onEntitled()
                            loadJob?.cancel()
                        }

                    }

            }
        }
    }


    fun createMailIntent(mailTo: MailTo): Intent {
        val intent = Intent(Intent.ACTION_SEND).apply {
            // Wraps the whole "to" string as a one-element array; CC is built the same way.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
            putExtra(Intent.EXTRA_TEXT, mailTo.body)
            putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
            putExtra(Intent.EXTRA_CC, arrayOf(mailTo.cc))
            // This MIME type asks Android for apps that handle email.
            type = "message/rfc822"
        }
        return intent
    }

    /**
     * Remembers the product chosen on the offer page and passes its external store id on.
     */
    fun handleCheckout(url: String) {
        val uri = Uri.parse(url)
        // Without an externalStoreId parameter nothing is stored or reported.
        if (uri.queryParameterNames != null
            && uri.queryParameterNames!!.contains("externalStoreId")
        ) {
            var externalId = uri.getQueryParameter("externalStoreId")
            var internalId = uri.getQueryParameter("productId")

            // Missing parameters become empty strings. For example, "/checkout?externalStoreId=x"
            // yields internal id "" and external id "x".
            externalId = externalId ?: ""
            internalId = internalId ?: ""

            product = OfferPageProduct(
                internalProductId = internalId,
                externalProductId = externalId
            )
            Logger.i(
                "External storage Id (" +
                        externalId + ")" + " Product Id(" +
                        internalId + ")"
            )
            // Only the external store id is passed on; the internal id is kept in product.
            clickCallback.onProductClick(externalId)
        }
    }

    fun handleExternalUrl(view: WebView, url: String): Boolean {
        val context = view.context
        val productionUrl = if (url.startsWith("extern")) url.replaceFirst("extern", "http") else url

        return context.openInBrowser(productionUrl)
    }

    companion object

}
