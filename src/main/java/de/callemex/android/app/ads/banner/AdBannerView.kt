/*
 * A FrameLayout that loads banner ads through a BannerFactory and caches each ad view in an
 * AdViewHolder under its index, so returning to an index reuses the cached view. At construction
 * it registers as a lifecycle observer on the visible fragment, or else on the activity. pause and
 * resume act only on the latest banner. destroy releases every banner created and unregisters the
 * observer. bannerFactory and adHolder must be set before loadAd. The view references exist only
 * after onFinishInflate; until then every null-safe call on them does nothing.
 */
package de.callemex.android.app.ads.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ads.AdProvider
import app.banner.BannerAd
import app.banner.BannerConfiguration
import app.banner.BannerFactory
import app.banner2.AdFormat
import app.banner2.AdViewHolder
import app.banner2.BannerProperties
import app.util2.FragmentLookup
import ads.MembershipLevel
import de.callemex.MeinKlub.R

open class AdBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
    ): FrameLayout(context, attrs), LifecycleObserver {

    /**
     * These four views stay null until onFinishInflate looks them up.
     */
    var bannerContainer: FrameLayout? = null
    var infoView: View? = null
    var marginBottomView: View? = null
    var bannerSeparator: View? = null

    internal var bannerFactory: BannerFactory? = null
    var adLoadFailedCallback: (() -> Unit)? = null
    private var currentAd: BannerAd? = null
    /**
     * Holds every banner this view created, not just the current one, so destroy can release all
     * of them.
     */
    private val createdAds = mutableListOf<BannerAd>()
    var testValue: String? = null
    private var lifecycle: Lifecycle? = null
    private var lastIndex: Int = -1
    internal var adHolder: AdViewHolder? = null

    companion object {}

    init {
        setLifecycleObserver(context)
    }

    private fun setLifecycleObserver(context: Context) {
        // For a context that is not a FragmentActivity, or an activity that is finishing, no
        // observer is added. pause, resume and destroy then run only if called by hand.
        if (context is FragmentActivity && !context.isFinishing) {
            val visibleFragment = FragmentLookup.findVisibleFragment(context.supportFragmentManager)
            // The visible fragment's lifecycle is used first, so a destroy event from that
            // fragment releases the ads even while the activity lives on.
            lifecycle = visibleFragment?.lifecycle ?: context.lifecycle
            lifecycle?.addObserver(this)
        }
    }

    private fun applyLayout(bannerProperties: BannerProperties) {
        bannerContainer?.visibility = View.VISIBLE
        // An adHeight of zero or less leaves the container's existing height in place.
        if (bannerProperties.adHeight > 0) bannerContainer?.layoutParams?.height = bannerProperties.adHeight
        infoView?.visibility = if (bannerProperties.displayAdInfoView) View.VISIBLE else View.GONE
        marginBottomView?.visibility = View.VISIBLE
        // The separator shows only for the two MREC formats, which are compared by identity.
        bannerSeparator?.visibility = if (bannerProperties.format === AdFormat.MREC
            || bannerProperties.format === AdFormat.MREC_BTF)
            View.VISIBLE else View.GONE
    }

    private fun hideViews() {
        infoView?.visibility = View.GONE
        marginBottomView?.visibility = View.GONE
        bannerSeparator?.visibility = View.GONE
        bannerContainer?.visibility = View.GONE
    }

    /**
     * lastIndex is not reset here, so a later loadAd with the index shown last still returns
     * early.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        adHolder?.removeAllViews()
        createdAds.forEach { it.destroy() }
        createdAds.clear()
        currentAd = null
        lifecycle?.removeObserver(this)
        bannerFactory = null
        testValue = null
        lifecycle = null
        adLoadFailedCallback = null
        hideViews()
    }

    fun loadAd(properties: BannerProperties) {
        // Asking again for the index that is already shown does nothing. lastIndex starts at -1, so
        // the first call always loads unless its index is -1.
        if (properties.index == lastIndex) {
            return
        }

        val index = properties.index
        // If adHolder is null, this check is false and a new banner is built.
        if (adHolder?.hasView(index) == true) {
            // reuse the cached ad view, detaching it from its previous parent first
            bannerContainer?.removeAllViews()
            val adView = adHolder?.views?.get(index)
            (adView?.parent as? FrameLayout)?.removeAllViews()
            if (adView != null) {
                bannerContainer?.addView(adHolder?.views?.get(index))
            }
        } else {
            bannerContainer?.removeAllViews()
            val customTargeting = mutableMapOf(
                "PT1" to properties.adLevel,
                "contId" to properties.format.formatId,
                "content_url" to properties.contentUrl,
                "misc" to properties.keywords
            )
            // A blank testValue, or one equal to the name of AdProvider.OFF, sends no "test"
            // targeting key.
            testValue?.let {
                if (!it.isBlank() && it != AdProvider.OFF.name)
                    customTargeting["test"] = it
            }
            val sizes = properties.format.sizes.map { it.toString() }
            // The two sizing flags are always opposite: when fitScreenWidth is true the ad expands
            // to the screen width, and when it is false it resizes to its container.
            val fitToScreenWidth = properties.format.fitScreenWidth

            // If bannerFactory is null, the container stays empty, but lastIndex still records this
            // index.
            bannerFactory?.let { factory ->
                val banner = factory.createBanner(
                    properties.inventoryCode,
                    sizes,
                    customTargeting,
                    BannerConfiguration(
                        addAboTracking = true,
                        aboLevel = if (properties.isCustomer) MembershipLevel.PLUS else MembershipLevel.NONE,
                        expandsToFitScreenWidth = fitToScreenWidth,
                        resizeAdToFitContainer = !fitToScreenWidth,
                        gdprApplies = properties.gdprApplies,
                        publisherId = properties.publisherId
                    )
                )
                // A loaded ad shows the views; a failed request hides them and notifies
                // adLoadFailedCallback. A click is forwarded only when the URL is not blank and
                // not the literal string "null".
                val adView = banner.loadBanner(
                        onAdLoaded = { applyLayout(properties) },
                        onAdRequestFailed = {
                            hideViews()
                            adLoadFailedCallback?.invoke()
                        },
                        onAdClicked = { view, clickedUrl ->
                            if (!clickedUrl.isBlank() && clickedUrl != "null") {
                                properties.clickHandler.clickOnAdBanner(view, clickedUrl)
                            }
                        })
                // The view is stored under its index so a later loadAd with the same index takes
                // the reuse branch.
                adHolder?.putView(index, adView)
                bannerContainer?.addView(adView)
                // Only the most recent banner is kept for pause and resume.
                currentAd = banner
                createdAds.add(banner)
            }
        }
        // This runs on both branches, so a reused view also counts as the one shown.
        lastIndex = properties.index

    }

    override fun onFinishInflate() {
        // The layout is inflated into this view itself, and the child views are looked up from it
        // before super.onFinishInflate runs.
        inflate(context, R.layout.view_app_nexus_banner_ad, this)
        bannerContainer = findViewById(R.id.banner_container)
        infoView = findViewById(R.id.app_nexus_banner_ad_info)
        marginBottomView = findViewById(R.id.margin_container)
        bannerSeparator = findViewById(R.id.banner_separator)
        super.onFinishInflate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        // Only the latest banner is paused; any earlier banners in createdAds are left as they
        // are.
        currentAd?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        currentAd?.resume()
    }
}
