/*
 * Hosts a WebView that shows either a login or a registration page, chosen by the page name
 * carried in the launching intent. Before loading, it checks connectivity; when offline it shows a
 * dialog whose retry reopens the page and whose cancel finishes the activity. Each page load
 * installs a WebViewClient that passes every URL navigation to the session repository. When the
 * repository runs the callback, a tracking event is sent, the session is refreshed, RESULT_OK is
 * set, and the activity either forwards to its stored link or finishes. The link is read from
 * saved state or the intent and saved again so it survives recreation.
 */
package de.callemex.android.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.billing.session.Result
import app.billing.session.Session
import app.link2.OfflineDialogs
import logging.CrashlyticsLogger
import logging.Logger
import app.offerpage.UriWebResourceRequest
import app.session.SessionRepository
import app.session5.createOrRefreshSessionIgnoreErrors
import app.sso.SSOAccountManager
import app.tracking.events.LoginEvent
import app.tracking.events.SignUpEvent
import app.tracking.events.StartLoginEvent
import app.tracking.events.StartSignUpEvent
import app.tracking.events.TrackingEvent
import app.util2.ConnectivityChecker
import app.util2.DeviceInfo
import app.webview2.ProgressChromeClient
import de.callemex.android.core.link.Link
import de.callemex.android.core.tracking.TrackingManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import launch.LaunchSource
import link2.LinkHandler
import link2.LinkTypes

class AccountWebViewActivity : app.auth2.AccountWebViewBaseActivity() {

    enum class Page {
        REGISTRATION, LOGIN
    }

    companion object {
        /**
         * The page is stored by enum name so openPage can turn it back into a Page with valueOf.
         * CLEAR_TOP removes any activities above an existing instance in the task.
         */
        fun createIntent(context: Context, page: Page, link: Link = Link.EMPTY) = Intent(context, AccountWebViewActivity::class.java)
            .putExtra("_key_page", page.name)
            .putExtra("key_link", link)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    // region Dependency Injection
    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var linkManager: LinkHandler

    @Inject
    lateinit var netUtils: ConnectivityChecker

    @Inject
    lateinit var crashlyticsLogger: CrashlyticsLogger

    @Inject
    lateinit var authManager: SSOAccountManager

    @Inject
    lateinit var whoami: SessionRepository

    // endregion

    @Inject
    @SuppressLint("HardwareIds")
    @Named("user_agent")
    lateinit var userAgent: String

    private lateinit var binding: app.databinding2.AccountWebViewBinding

    private val disposables = CompositeDisposable()
    /**
     * Filled by restoreLink in onCreate and read after login or sign-up and on back press to
     * decide whether to forward.
     */
    private var link: Link = Link.EMPTY

    private fun showExitDialog() {
        OfflineDialogs.show(this, isCancelable = true, { _, _ ->
            openPage()
        }, onCancel = {
            finish()
        })
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled if the activity is destroyed. The refresh
     * outcome is only logged: both Success and Failure go on to set RESULT_OK. Entitlements are
     * logged only when the session is a Session.Member; otherwise the log shows null.
     */
    private fun finishLoginRegisterEvent(event: TrackingEvent, msg: String): Job {
        return lifecycleScope.launch {
            Logger.instance.log("$msg $event")
            val result = whoami.createOrRefreshSessionIgnoreErrors()
            when (result) {
                is Result.Success -> {
                    Logger.instance.log("Refresh session success with entitlements ${(result.value as? Session.Member)?.tokenData?.entitlements}")
                }
                is Result.Failure -> {
                    Logger.instance.logError("Refresh session failed: $event")
                }
            }
            setResult(RESULT_OK)

            // Valid links of any type other than the offer page conversion article are forwarded,
            // and startIntentWithLink finishes the activity later in its callback. Every other
            // link finishes the activity now, returning RESULT_OK to the caller.
            if (link.isValid() && link.linkType != LinkTypes.offerPageConversionArticleType) {
                startIntentWithLink()
            } else {
                finish()
            }
        }
    }

    /**
     * A null request is dropped and the callback never runs. Whether the callback runs for a
     * non-null request is up to handleWebRequest.
     */
    private fun handleRequest(request: WebResourceRequest?, callback: () -> Unit) {
        request?.let { whoami.handleWebRequest(it, callback) }
    }

    private fun openPage() {
        if (netUtils.isOnline()) {
            // A missing extra gives null and loads nothing. A string that is not a Page name makes
            // valueOf throw IllegalArgumentException. For example, "LOGIN" maps to loadLoginPage.
            when (intent.getStringExtra("_key_page")?.let { Page.valueOf(it) }) {
                Page.REGISTRATION -> loadRegistrationPage()
                Page.LOGIN -> loadLoginPage()
                null -> {}
            }
        } else
            showExitDialog()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val progressClient = ProgressChromeClient()

        binding.webView.webChromeClient = progressClient
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.userAgentString = userAgent
        // Falls back to software rendering on devices that DeviceInfo does not report as
        // supported.
        if (!DeviceInfo.isSupported())
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.setVisible(progressClient.loading)

        // Runs last, so the chrome client, JavaScript and user agent are already set before the
        // first URL loads.
        openPage()
    }

    private fun loadLoginPage() {
        trackingManager.dispatchEvent(StartLoginEvent())
        binding.webView.webViewClient = object : WebViewClient() {

            // The string overload does the work, and the request overload below delegates to it.
            // Returning super's result, false by default, lets the WebView load the URL itself
            // while the repository inspects it.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val uri = Uri.parse(url)
                val webRequest: WebResourceRequest = UriWebResourceRequest(uri)
                handleRequest(webRequest) {
                    trackingManager.dispatchEvent(LoginEvent())
                    finishLoginRegisterEvent(LoginEvent(), "User Logged in")
                }

                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request turns into the string "null", which is then parsed as a Uri.
                return shouldOverrideUrlLoading(view, request?.url.toString())
            }
        }
        binding.webView.loadUrl(whoami.getSettings().loginUrl.toString())
    }

    private fun loadRegistrationPage() {
        trackingManager.dispatchEvent(StartSignUpEvent())
        binding.webView.webViewClient = object : WebViewClient() {

            // Same flow as the login client, but it sends SignUpEvent instead of LoginEvent.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                val uri = Uri.parse(url)
                val webRequest: WebResourceRequest = UriWebResourceRequest(uri)
                handleRequest(webRequest) {
                    trackingManager.dispatchEvent(SignUpEvent())
                    finishLoginRegisterEvent(SignUpEvent(), "User signed up")
                }

                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return shouldOverrideUrlLoading(view, request?.url.toString())
            }
        }
        binding.webView.loadUrl(whoami.getSettings().registerUrl.toString())
    }

    /**
     * Starts the link with LAUNCHER as the source. The activity finishes only when linkManager
     * runs the callback.
     */
    private fun startIntentWithLink() {
        lifecycleScope.launch {
            linkManager.startIntent(
                link, this@AccountWebViewActivity,
                LaunchSource.LAUNCHER,
                callback = { finish() }
            )
        }
    }

    private fun restoreLink(savedInstanceState: Bundle?) {
        // Saved state wins over the intent extra, so the link kept across recreation is used. If
        // both are absent, the link is Link.EMPTY.
        link = savedInstanceState?.getParcelable("key_link")
            ?: intent.extras?.getParcelable("key_link")
                    ?: Link.EMPTY
    }

    override fun onBackPressed() {
        // As task root, this starts the intent built by linkManager before super.onBackPressed
        // closes this screen. Otherwise it forwards under the same link rule used after login.
        if (isTaskRoot) {
            startActivity(linkManager.createIntent(this))
        } else {
            if (link.isValid() && link.linkType != LinkTypes.offerPageConversionArticleType)
                startIntentWithLink()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before setupWebView uses binding.webView.
        binding = app.databinding2.AccountWebViewBinding.inflate(layoutInflater).also { setContentView(it.root) }
        restoreLink(savedInstanceState)
        setupWebView()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that restoreLink reads first.
        outState.putParcelable("key_link", link)
    }
}
