/*
 * Shows a web offer page in a WebView and turns product clicks from that page into purchases
 * through the session repository. restoreState chooses the source link from saved state, then from
 * the intent extras, then Link.EMPTY, and builds the web view client with the link-adjusted URL.
 * initViews then wires that client, a progress chrome client and a page script into the binding,
 * so restoreState has to run first. A product click refreshes the session and purchases; success
 * reports the product and hands off to the sign-up requirement manager, and failure shows a toast.
 * While resumed, the activity watches the view model's state and offers an offline dialog whose
 * retry calls load.
 */
package de.callemex.android.auth.offerpage

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope
import app.billing.session.Result
import app.databinding2.OfferPageBinding
import app.view.HeadlinesView
import repository.ContentRepository
import de.callemex.android.auth.R
import de.callemex.android.core.link.Link
import kotlinx.coroutines.launch
import launch.LaunchSource
import link2.LinkHandler
import logging.Logger
import app.link2.OfflineDialogs
import paywall.BaseOfferPageActivity
import app.offerpage.OfferPageProduct
import app.offerpage.OfferPageWebViewClient
import app.epaper.model.StartTarget
import app.session5.createOrRefreshSessionIgnoreErrors
import signup.SignUpRequirementManager
import app.tracking.events.PurchaseClickedEvent
import app.tracking.events.StartOfferPageEvent
import app.tracking.events.SubscriptionPurchasedEvent
import viewmodel.LoadState
import app.webview2.ProgressChromeClient
import app.session.SessionRepository

class OfferPageActivity : BaseOfferPageActivity<OfferPageViewModel, OfferPageBinding>() {

    companion object {
        /**
         * The link goes under "_source_link", the same key restoreState reads from the intent when
         * there is no saved state.
         */
        fun createIntent(
                context: Context,
                link: Link?,
                startSource: LaunchSource
        ): Intent {
            return Intent(context, OfferPageActivity::class.java).apply {
                putExtra("_source_link", link)
                putExtra("_start_source", startSource)
            }
        }
    }

    /**
     * These lateinit fields are assigned from outside this class; restoreState and initViews read
     * them, so they must be set before either runs.
     */
    lateinit var signUpRequirementManager: SignUpRequirementManager
    lateinit var linkManager: LinkHandler
    lateinit var contentRepository: ContentRepository
    lateinit var whoAmI4Droid: SessionRepository
    lateinit var offerPageUrl: String
    lateinit var userAgent: String
    lateinit var offerPageWebViewClient: OfferPageWebViewClient

    /**
     * After restoreState this is never null, because the last fallback there is Link.EMPTY.
     */
    private var sourceLink: Link? = null

    private val webChromeClient: ProgressChromeClient by lazy {
        ProgressChromeClient()
    }

    override val viewModel: OfferPageViewModel by viewModels()

    /**
     * Any property change triggers a check of the current state rather than of propertyId, so the
     * dialog appears whenever the state is FAILED_OFFLINE.
     */
    private val propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, propertyId: Int) {
            if(viewModel.stateField.get() == LoadState.FAILED_OFFLINE) {
                showOfflineDialog()
            }
        }
    }

    /**
     * Passed to the web view client, which calls it for entitlement and product clicks from the
     * page.
     */
    private val offerPageClickCallback = object: HeadlinesView {
        // An already entitled user skips the purchase and goes straight to the sign-up
        // requirements.
        override fun onEntitled() {
            lifecycleScope.launch {
                signUpRequirementManager.onSuccessfulPurchase(this@OfferPageActivity, sourceLink)
            }
        }

        override fun onProductClick(productId: String) {
            lifecycleScope.launch {
                try {
                    // The session is created or refreshed before purchasing, so the purchase runs
                    // against a current session.
                    whoAmI4Droid.createOrRefreshSession()
                    when (val result = whoAmI4Droid.purchaseProduct(
                        this@OfferPageActivity,
                        productId
                    )) {
                        is Result.Success -> {
                            handleRestoreTransactionSuccessfullyEvent()
                        }
                        is Result.Failure -> {
                            val error = result.error
                            Logger.d("onProductClick error: $error")
                            showPurchaseError()
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                    showPurchaseError()
                }

            }
            // launch returns at once, so this click event is sent on every click, before and
            // regardless of the purchase result.
            trackingManager.dispatchEvent(PurchaseClickedEvent())
        }
    }

    private fun showOfflineDialog() {
        // Retry reloads through the view model; cancel closes the screen.
        OfflineDialogs.show(this, true,
            onRetry = { _: DialogInterface, _: Int -> viewModel.load() },
            onCancel = { finish() }
        )
    }

    /**
     * Used only for the page script below; any failure gives an empty version.
     */
    fun getAppVersionName(): String {
        return try {
            applicationContext.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            ""
        }
    }

	/**
     * Reports the purchased product, refreshes the session and then
     * continues with the sign-up requirements.
     */
    private suspend fun handleRestoreTransactionSuccessfullyEvent() {
        // No purchase event is sent when the web view client holds no product.
        offerPageWebViewClient.product?.let { postRedirectEvent(it) }

        whoAmI4Droid.createOrRefreshSession()
        whoAmI4Droid.createOrRefreshSessionIgnoreErrors()

        signUpRequirementManager.onSuccessfulPurchase(this, sourceLink)
    }

    private fun showPurchaseError() {
        Toast.makeText(this, R.string.google_play_purchase_error, Toast.LENGTH_SHORT).show()
    }

	/**
     * Reports the purchased product.
     */
    fun postRedirectEvent(product: OfferPageProduct) {
        trackingManager.dispatchEvent(SubscriptionPurchasedEvent(product.externalProductId, product.internalProductId))
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // Saved state wins over the intent extra; with neither, the link is Link.EMPTY.
        sourceLink = savedInstanceState?.getParcelable("_source_link")
                ?: (intent.extras?.getParcelable("_source_link") ?: Link.EMPTY)
        // This local shadows the injected offerPageUrl field, which stays unchanged.
        val offerPageUrl = sourceLink?.withClubId(offerPageUrl) ?: offerPageUrl
        offerPageWebViewClient = OfferPageWebViewClient(offerPageClickCallback, sourceLink, whoAmI4Droid, offerPageUrl)
    }


    override fun onBackPressed() {
        // Back first walks the web page history and only leaves the screen when none is left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            if (isTaskRoot) {
                // nothing to go back to in this task, start one
                val intent = linkManager.createIntent(this)
                startActivity(intent)
            }
            // Runs in both branches, so the screen still closes after a new task has been started.
            super.onBackPressed()
        }
    }

    /**
     * Pairs with onResume, so the offline dialog can only be triggered while the screen is in
     * front.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stateField.removeOnPropertyChangedCallback(propertyChangedCallback)
    }

    override fun onResume() {
        super.onResume()
        viewModel.stateField.addOnPropertyChangedCallback(propertyChangedCallback)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets restoreState prefer this link over the intent extra when the activity is recreated.
        outState.putParcelable("_source_link", sourceLink)
        super.onSaveInstanceState(outState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        binding = OfferPageBinding.inflate(layoutInflater)
        // The view model builds its URL from this link the same way restoreState does.
        viewModel.link = sourceLink
        binding.viewModel = viewModel
        binding.webView.webChromeClient = webChromeClient
        binding.webView.settings.userAgentString = userAgent
        binding.webView.webViewClient = offerPageWebViewClient
        // Exposes the package name, the version name (empty if unknown) and the platform to page
        // scripts as window.nmtAppInfo, set by the web view client in each loaded page.
        val js = "window.nmtAppInfo = {\n    appIdentifier: \"${applicationContext.packageName}\",\n    semanticVersion: \"${getAppVersionName()}\",\n    platform: \"android\",\n};"

        // Needed for the page script and the offer page's own scripts.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.builtInZoomControls = true
        offerPageWebViewClient.pageScript = js

        // Page visibility follows the chrome client's loading flag.
        binding.visible = webChromeClient.loading
    }

    override val screenState: StartTarget get() = StartOfferPageEvent()
}
