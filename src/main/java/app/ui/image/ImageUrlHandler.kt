/*
 * Rewrites image URLs so the server returns a resized, quality-scaled image. The constructor
 * copies the patterns, prefixes and quality settings from an ImageUrlHandlerConfigurator and
 * registers itself as the shared instance that getOrCreate returns. transformUrl checks the prefix
 * list and caps the size at the measured view size. rewriteUrl then replaces the first width
 * match, or else the first height match, with a scaled value, adding a low-quality flag on mobile
 * networks.
 */
package app.ui.image

import android.content.Context
import android.net.ConnectivityManager
import de.callemex.android.core.exception.TimberWarningException
import java.util.regex.Matcher
import java.util.regex.Pattern
import timber.log.Timber

@Suppress("TooManyFunctions", "MagicNumber")
class ImageUrlHandler(configurator: ImageUrlHandlerConfigurator) {

    private val widthPattern: Pattern? = configurator.widthPattern
    private val heightPattern: Pattern? = configurator.heightPattern

    private val handleableUrls: Set<String>? = configurator.handleableUrls
    /**
     * Handling is on only when both patterns and a non-empty prefix set are supplied. Otherwise
     * isHandleable returns false and every URL passes through unchanged.
     */
    private val enabled: Boolean = configurator.isValid()

    private var mobileQualityCoefficient: Int = 0
    private var wifiQualityCoefficient: Int = 0

    private var useFixedQuality: Boolean = false

    init {
        setMobileQualityCoefficient(configurator.mobileQuality)
        setWifiQualityCoefficient(configurator.wifiQuality)
        // The configurator's enabled flag selects fixed quality here. It does not decide whether
        // URLs are handled; that depends on enabled above.
        setUseFixedQuality(configurator.enabled)
        // Each construction replaces the shared instance, so the most recently built handler wins.
        instance = this
    }

    /**
     * Toggles the fixed image quality.
     */
    private fun setUseFixedQuality(useFixedQualityValue: Boolean) {
        useFixedQuality = useFixedQualityValue
    }

    /**
     * Returns a percentage. In fixed mode it is 60 for mobile widths above 720 and 100 otherwise.
     * In coefficient mode the coefficient is multiplied by 10, so mobile 7 gives 70. Any result
     * outside 1..100 becomes 0, which makes scaleSize return 0.
     */
    private fun qualityFor(isMobile: Boolean, width: Int): Int =
        if (useFixedQuality)
            if (isMobile && width > 720) {
                60
            } else {
                100
            }
        else
            (if (isMobile) mobileQualityCoefficient * 10 else wifiQualityCoefficient * 10)
                .let { quality -> if (quality < 1 || quality > 100) 0 else quality }

    /**
     * Scales given size by the given scale in percent if the size is positive.
     *
     * @param size
     *            Size that should be scaled
     * @return given size * scale / 100 or zero
     */
    fun scaleSize(size: Int, scale: Float): Int =
        if (size > 0) if (scale == 100f) size else (size / 100f * scale).toInt() else 0

    @Suppress("LongParameterList")
    fun transformUrl(
        context: Context,
        url: String,
        imageWidth: Int,
        imageHeight: Int,
        measuredViewWidth: Int,
        measuredViewHeight: Int,
        useBestQuality: Boolean
    ): String {
        var loadedUrl: String = url

        if (!isHandleable(url)) {
            return loadedUrl
        }
        // A zero dimension means no server resize was requested, so the URL is returned as is.
        if (imageWidth == 0 || imageHeight == 0) {
            return loadedUrl
        }

        var calculatedWidth = imageWidth
        var calculatedHeight = imageHeight
        // adapt the requested size to the measured view size
        if (!useBestQuality && measuredViewWidth > 2 && measuredViewHeight > 2) {
            calculatedWidth = imageWidth.coerceAtMost(measuredViewWidth)
            calculatedHeight = imageHeight.coerceAtMost(measuredViewHeight)
        }

        loadedUrl = rewriteUrl(loadedUrl, calculatedWidth, calculatedHeight, useBestQuality, isOnMobileNetwork(context))

        return loadedUrl
    }

    private fun setMobileQualityCoefficient(mobileQualityCoefficient: Int) {
        this.mobileQualityCoefficient = mobileQualityCoefficient
    }

    private fun setWifiQualityCoefficient(wifiQualityCoefficient: Int) {
        this.wifiQualityCoefficient = wifiQualityCoefficient
    }

    @Suppress("MagicNumber")
    private fun rewriteUrl(url: String, width: Int, height: Int, bestQuality: Boolean, isMobile: Boolean): String {
        if (url.isBlank()) {
            return url
        }

        var replacedUrl = url

        val widthMatcher =
            widthPattern?.matcher(replacedUrl)
        val urlBuffer = StringBuffer()
        // TODO Checking switched to mobile network, not app usage!
        val quality = (if (isMobile) "q=low," else "")
        // Best quality scales by 100, which leaves the size unchanged. Example: width 400 on
        // mobile in coefficient mode with 7 gives 70, so w=280 (400 / 100 * 70). In fixed mode it
        // stays w=400.
        val qualityOffset: Float = if (bestQuality) 100f else qualityFor(isMobile, width).toFloat()

        // width as foremost and higher priority parameter for resize
        val heightMatcher: Matcher?
        if (widthMatcher != null && widthMatcher.find()) {

            // appendReplacement copies the text before the match plus the replacement into the
            // buffer. Matcher parses $ and backslash sequences in the replacement string.
            widthMatcher.appendReplacement(
                urlBuffer, quality + "w=" + scaleSize(width, qualityOffset)
            )
            // The width matcher is reused as heightMatcher so the single appendTail below finishes
            // whichever matcher did the replacement. Only the first match is replaced.
            heightMatcher = widthMatcher
        } else {
            // otherwise replace the height
            heightMatcher =
                heightPattern?.matcher(replacedUrl)
            if (heightMatcher != null && heightMatcher.find()) {
                heightMatcher.appendReplacement(
                    urlBuffer, quality + "h=" + scaleSize(height, qualityOffset)
                )
            }
        }
        heightMatcher?.appendTail(urlBuffer)
        // With no pattern at all, the URL is returned unchanged. If the height matcher exists but
        // found nothing, appendTail copies the whole URL, so the result equals the input.
        if (heightMatcher != null) {
            replacedUrl = urlBuffer.toString()
        }

        return replacedUrl
    }

    /**
     * @param url
     * the url to check.
     * @return true if handling is enabled and the url starts with a handleable prefix.
     */
    fun isHandleable(url: String): Boolean {
        if (!enabled) return false

        // Only the first prefix the URL starts with is checked, and it must be non-blank for the
        // URL to count as handleable.
        val checkedUrl = handleableUrls?.firstOrNull { url.startsWith(it) }
        return checkedUrl != null && !checkedUrl.isBlank()
    }

    companion object {
        private const val MOBILE = 0

        @Volatile
        private var instance: ImageUrlHandler? = null

        /**
         * Returns the registered instance. When none exists, it logs a warning and builds one from
         * a default configurator. That handler registers itself in init and, lacking patterns,
         * leaves every URL unchanged.
         */
        fun getOrCreate(): ImageUrlHandler {
            return if (instance == null) {
                synchronized(this) {
                    val warningMessage = "ImageUrlHandler has not been initialized with valid configuration! " +
                        "Image urls would NOT be handled "
                    Timber.w(
                        TimberWarningException.ValidationWarningBuilder().subtractCodeOffset31()
                            .setLogMessage(warningMessage).build()
                    )
                    instance ?: ImageUrlHandler(ImageUrlHandlerConfigurator())
                }
            } else {
                instance!!
            }
        }

        /**
         * @param context
         * the application context.
         * @return True if the network is on mobile.
         */
        private fun isOnMobileNetwork(context: Context?): Boolean {
            // Without a context the network counts as not mobile, so no low-quality flag is added.
            if (context == null) {
                return false
            }

            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)

            // Counts as mobile only when the active network is available, connected, and of type
            // MOBILE, which is 0 (ConnectivityManager.TYPE_MOBILE).
            if (cm is ConnectivityManager) {
                val connectivityInfo = cm.activeNetworkInfo
                return connectivityInfo != null && (
                    connectivityInfo.isAvailable && connectivityInfo.isConnected && connectivityInfo.type == MOBILE
                    )
            }

            return false
        }
    }
}
