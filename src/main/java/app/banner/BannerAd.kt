/*
 * Builds, loads and tears down one AppNexus banner view at a time, passing load, failure and click
 * events to callbacks the caller supplies. loadBanner first destroys any previous banner.
 * createBannerView then configures a BannerAdView from the inventory code, sizes, keywords and
 * BannerConfiguration, and attaches a listener. launchPreprocessor runs the optional preload
 * processor on the IO dispatcher before calling loadAd. The current view and its coroutine job are
 * kept in fields, so pause, resume and destroy act on the latest banner, and a failed request
 * tears the banner down before the error is reported.
 */
package app.banner

import android.content.Context
import android.util.Log
import android.view.View
import com.appnexus.opensdk.ANClickThroughAction
import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdSize
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode
import com.appnexus.opensdk.SDKSettings
import ads.Configuration as AdConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BannerAd(
    private val context: Context,
    private val configuration: AdConfiguration,
    private val inventoryCode: String,
    private val adSizes: List<AdSize>,
    private val keywords: List<Pair<String, String>>,
    private val preloadProcessor: BannerViewCallback?,
    private val bannerConfiguration: BannerConfiguration
) {
    private var creativeId: String? = null
    private var adView: BannerAdView? = null
    /**
     * Job for the latest preprocess-then-load coroutine; destroyBanner cancels it so that a
     * pending load for a replaced banner does not start.
     */
    private var refreshJob: Job? = null

    init {
        // HTTPS is switched on globally in the SDK only when requested and not already on;
        // useHttps false leaves the SDK setting untouched.
        if (bannerConfiguration.useHttps
            && !SDKSettings.isHttpsEnabled()
        ) SDKSettings.useHttps(true)
    }

    // Lets the preload processor handle the view off the main thread before the ad is loaded
    private fun launchPreprocessor(adView: BannerAdView) {
        refreshJob = MainScope().launch {
            preloadProcessor?.let { processor ->
                withContext(Dispatchers.IO) {
                    processor.onBannerView(adView)
                }
            }
            // Runs after the processor's IO work returns, back on the main scope; with no
            // processor, the load starts immediately.
            adView.loadAd()
        }
    }


    fun setCreativeId(creativeId: String?) {
        this.creativeId = creativeId
    }

    fun createBannerView(
        onAdLoaded: ((View) -> Unit)?,
        onAdRequestFailed: ((String) -> Unit)?,
        onAdClicked: ((View, String) -> Unit)?
    ): BannerAdView {
        val adView = BannerAdView(context).apply {
            setInventoryCodeAndMemberID(
                configuration.appNexusMemberId,
                this@BannerAd.inventoryCode
            )
            setAdSizes(ArrayList(this@BannerAd.adSizes))
            keywords.forEach { addCustomKeywords(it.first, it.second) }
            autoRefreshInterval = bannerConfiguration.autoRefreshInterval
            shouldServePSAs = bannerConfiguration.shouldServePSAs
            expandsToFitScreenWidth = bannerConfiguration.expandsToFitScreenWidth
            resizeAdToFitContainer = bannerConfiguration.resizeAdToFitContainer
            // Supplying a click callback makes the SDK hand the click URL to the listener instead
            // of opening the device browser.
            clickThroughAction = onAdClicked?.let {
                ANClickThroughAction.RETURN_URL
            } ?: ANClickThroughAction.OPEN_DEVICE_BROWSER
            // A publisherId of -1 means none was set, so the view keeps its own value.
            if(bannerConfiguration.publisherId!=-1)publisherId=bannerConfiguration.publisherId
        }
        attachListener(adView, onAdLoaded, onAdRequestFailed, onAdClicked)
        return adView
    }

    fun loadBanner(
        onAdLoaded: ((View) -> Unit)?,
        onAdRequestFailed: ((String) -> Unit)?,
        onAdClicked: ((View, String) -> Unit)?
    ): View {
        // Destroying first keeps at most one live view and one load job per BannerAd.
        destroyBanner()
        val adView = createBannerView(onAdLoaded, onAdRequestFailed, onAdClicked)
        this.adView = adView
        launchPreprocessor(adView)
        return adView
    }

    fun destroy() {
        destroyBanner()
    }

    fun pause() {
        adView?.activityOnPause()
    }

    fun resume() {
        adView?.activityOnResume()
    }

    private fun destroyBanner() {
        refreshJob?.cancel()
        // The listener is detached before destroy so that late events from the old view never
        // reach its callbacks.
        adView?.setAdListener(null)
        adView?.destroy()
        adView?.activityOnDestroy()
        adView = null
    }

    private fun attachListener(
        adView: BannerAdView,
        onAdLoaded: ((View) -> Unit)?,
        onAdRequestFailed: ((String) -> Unit)?,
        onAdClicked: ((View, String) -> Unit)?
    ) {
        adView.setAdListener(object : AdListener {
            override fun onAdLoaded(ad: NativeAdResponse?) {
            }

            override fun onLazyAdLoaded(adView: AdView?) {}

            override fun onAdExpanded(adView: AdView?) {}
            override fun onAdCollapsed(adView: AdView?) {}

            override fun onAdLoaded(adView: AdView?) {
                setCreativeId(adView?.creativeId)
                onAdLoaded?.invoke(adView as View)
            }

            override fun onAdRequestFailed(adView: AdView?, errorCode: ResultCode?) {
                try {
                    // This clears adView, so pause and resume do nothing until loadBanner runs
                    // again; teardown errors are logged and the caller is still notified.
                    destroy()
                } catch (t: Throwable) {
                    Log.e("Banner", "Failed to destroyed failed banner", t)
                }
                onAdRequestFailed?.invoke(errorCode.toString())
            }

            override fun onAdClicked(adView: AdView?) {}
            override fun onAdClicked(adView: AdView?, clickUrl: String?) {
                if (adView != null) {
                    onAdClicked?.invoke(adView, clickUrl.toString())
                }
            }
        })
    }
}
