/*
 * Shows either a web page or a login/subscription prompt, driven by the view model's load state.
 * The collector maps LOADING to a progress bar and the two failure states to an error view or an
 * offline dialog. LOADED reads the current URL, login and subscription values and picks between
 * the WebView and the prompt. The anonymous WebViewClient records errors during each page load
 * and, when the page finishes, replaces the WebView with the error view if any error occurred. The
 * offline dialog retries through the view model, or leaves the screen.
 */
package de.callemex.android.app.slotmachine

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth3.AuthNavigator
import app.auth3.SlotMachineActivityBase
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SlotMachineActivityBinding
import de.callemex.MeinKlub.R
import de.callemex.android.core.link.Link
import de.callemex.android.slotmachine.SlotMachineViewModel
import app.link2.OfflineDialogs
import javax.inject.Inject
import kotlinx.coroutines.launch
import link2.LinkHandler
import link2.LinkTypes
import app.util2.ConnectivityChecker
import app.util.hide
import app.util.show
import viewmodel.LoadState
import app.webview2.configureWebView
import java.net.URL

@AndroidEntryPoint
class SlotMachineActivity : SlotMachineActivityBase() {
    private val viewModel: SlotMachineViewModel by viewModels()

    /**
     * Created on first access, which is setContentView in onCreate. It reads the injected
     * slotMachineClickCallback, so it must not be touched before injection has happened.
     */
    private val binding: SlotMachineActivityBinding by lazy {
        SlotMachineActivityBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@SlotMachineActivity
            setSlotMachineState(slotMachineClickCallback)
            setViewModel(this@SlotMachineActivity.viewModel)
            // Touching slotWebViewClient here creates the lazy client, so every page load of this
            // WebView reports to updateWebViewState and onPageLoadStarted.
            webView.configureWebView(slotWebViewClient, false)
            webView.settings.domStorageEnabled = true
        }
    }

    private val slotWebViewClient by lazy {
        object : WebViewClient() {
            /**
             * Reset when each page starts and read when it finishes. The error callbacks do not
             * check which request failed, so any error reported during the load marks the whole
             * page as failed.
             */
            private var hasError = false
            override fun onPageFinished(view: WebView?, url: String?) {
                updateWebViewState(hasError = hasError)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                hasError = false
                onPageLoadStarted()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                hasError = true
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                hasError = true
            }
        }
    }

    @Inject
    lateinit var linkManager: LinkHandler

    @Inject
    lateinit var slotMachineClickCallback: AuthNavigator

    @Inject
    lateinit var netUtils: ConnectivityChecker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        title = getString(R.string.slotmachine_title)
        collectViewModelState()
    }

    fun collectViewModelState() {
        // Collection suspends while the activity is not resumed, so view updates only run while
        // the screen is in the foreground.
        lifecycleScope.launchWhenResumed {
            viewModel.mutableStateFlow.collect { state ->
                when (state) {
                    LoadState.LOADING -> showLoadingState()
                    LoadState.FAILED_OFFLINE -> onLoadFailed(isOnline = false)
                    LoadState.FAILED_ONLINE -> onLoadFailed(isOnline = true)
                    LoadState.LOADED -> {
                        // These values are read once per LOADED emission. Later changes to the
                        // URL, login or subscription state alone do not redraw the screen.
                        val urlState = viewModel.getUrlState().value?.toUrl()
                        val loggedIn = viewModel.getLoggedInState().value
                        val hasSubscription = viewModel.getSubscriptionState().value
                        binding.run {
                            progressBar.hide()
                            errorView.hide()
                            // Without a URL the error state is shown depending on connectivity
                            if (urlState == null) {
                                onLoadFailed(isOnline = netUtils.isOnline())
                                // Leaves only the handling of this emission. The flow keeps being
                                // collected, so a later LOADING or LOADED state still updates the
                                // screen.
                                return@collect
                            }

                            // Only the combination of logged in and subscribed opens the page. For
                            // example, logged in without a subscription goes to showPrompt(true,
                            // false, url).
                            if (loggedIn && hasSubscription)
                                showWebView(urlState)
                            else
                                showPrompt(loggedIn, hasSubscription, urlState)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Online failures show the inline error view. Offline failures hide it and rely on the dialog
     * instead, and the header views are hidden in both cases.
     */
    private fun onLoadFailed(isOnline: Boolean) {
        hideHeaderViews()
        binding.run {
            progressBar.hide()
            webView.hide()
            if (isOnline)
                errorView.show()
            else {
                errorView.hide()
                displayOfflineDialog()
            }
        }
    }

    private fun showLoadingState() {
        binding.run {
            progressBar.show()
            errorView.hide()
            hideHeaderViews()
            webView.hide()
        }
    }

    fun hideHeaderViews() {
        binding.run {
            headerImage.hide()
            logo.hide()
            slotMachine.hide()
            descriptionContainer.hide()
            space.hide()
        }
    }

    /**
     * Retry calls viewModel.load(), which drives the screen again through the collected state.
     * Continue opens the fixed companion link and then goes back. Cancel only goes back.
     */
    fun displayOfflineDialog() {
        OfflineDialogs.show(
            context = this,
            onRetry = { _, _ ->
                viewModel.load()
            },
            onContinue = { _, _ ->
                lifecycleScope.launch {
                    linkManager.openLink(link, this@SlotMachineActivity)
                }
                onBackPressed()
            },
            onCancel = {
                onBackPressed()
            }
        )
    }

    /**
     * Called from onPageFinished. The progress bar shown by onPageLoadStarted is always hidden
     * here, whether or not the page failed.
     */
    private fun updateWebViewState(hasError: Boolean) {
        binding.run {
            progressBar.hide()
            if (hasError) {
                webView.hide()
                errorView.show()
            } else {
                webView.show()
            }

        }
    }

    private fun onPageLoadStarted() {
        binding.run {
            errorView.hide()
            progressBar.show()
        }
    }

    private fun showPrompt(isLoggedIn: Boolean, hasSubscription: Boolean, url: URL) {
        binding.run {
            headerImage.show()
            logo.show()
            slotMachine.show()
            descriptionContainer.show()
            webView.hide()
            if (isLoggedIn)
                loginBtn.hide()
            else
                loginBtn.show()

            // Only the case of neither logged in nor subscribed gets the first subtitle. The other
            // two prompt cases share the second one.
            subtitleView.text = when {
                hasSubscription.not() && isLoggedIn.not() -> {
                    getString(R.string.win_with_bild_plus)
                }
                else -> getString(R.string.pull_the_lever_in_a_moment)
            }
            // The else branch is the logged-in, subscribed case, which the collector sends to
            // showWebView instead of here.
            val titleId = when {
                hasSubscription && isLoggedIn.not() -> R.string.slot_machine_description_last_step
                isLoggedIn && hasSubscription.not() -> R.string.slot_machine_description_no_subscription
                isLoggedIn.not() && hasSubscription.not() -> R.string.slot_machine_description_not_logged_in_no_subscription
                else -> R.string.empty_string
            }
            titleView.text = getString(titleId)
            // A subscriber without login is sent to registration. For example, isLoggedIn = false
            // and hasSubscription = true gives the create-account button. Every other case goes to
            // the offer page with the same URL.
            if (hasSubscription && isLoggedIn.not()) {
                primaryButton.text = getString(R.string.create_account)
                primaryButton.setOnClickListener {
                    slotMachineClickCallback.openRegistration(it, url)
                }
            } else {
                primaryButton.text = getString(R.string.get_bild_plus_now)
                primaryButton.setOnClickListener {
                    slotMachineClickCallback.openOfferPage(it, url)
                }
            }

        }
    }

    private fun showWebView(url: URL) {
        binding.run {
            progressBar.hide()
            errorView.hide()
            hideHeaderViews()
            webView.show()
            // Loading fires onPageStarted, which shows the progress bar again until the client's
            // onPageFinished runs.
            runOnUiThread { webView.loadUrl(url.toString()) }
        }
    }

    companion object {
        /**
         * FLAG_ACTIVITY_CLEAR_TOP means that if an instance already sits in the task, the
         * activities above it are removed instead of stacking a second copy.
         */
        fun createIntent(context: Context) = Intent(context, SlotMachineActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        /**
         * This is the link opened by the offline dialog's continue action.
         */
        private val link = Link(linkType = LinkTypes.pdfZeitungType)
    }
}
