/*
 * Holds the settings ImageUrlHandler reads when it is constructed: URL prefixes, width and height
 * patterns, quality coefficients and the fixed-quality switch. The setters return the same object
 * for chaining. A coefficient below 1 is logged and ignored, which keeps the defaults of 7 for
 * mobile and 10 for wifi; ImageUrlHandler turns these into 70 and 100 percent.
 */
package app.ui.image

import java.util.regex.Pattern
import timber.log.Timber

/**
 * Collects all relevant informations and requirements for custom urls for image to adapt server origins.
 * * Handleable urls prefixes
 * * Pattern to search and replace in given urls
 *
 */
class ImageUrlHandlerConfigurator(
    val handleableUrls: Set<String>? = null,
    val widthPattern: Pattern? = null,
    val heightPattern: Pattern? = null
) {

    var mobileQuality = 7
        private set
    var wifiQuality = 10
        private set
    var enabled = true
        private set

    /**
     * True only when both patterns and at least one prefix are present.
     */
    fun isValid(): Boolean {
        return widthPattern != null && heightPattern != null && handleableUrls != null && handleableUrls.isNotEmpty()
    }

    /**
     * Sets the flag ImageUrlHandler uses to choose fixed quality.
     */
    fun setEnabled(useFixedQuality: Boolean): ImageUrlHandlerConfigurator {
        this.enabled = useFixedQuality
        return this
    }

    fun setMobileQuality(mobileQualityCoefficient: Int): ImageUrlHandlerConfigurator {
        if (mobileQualityCoefficient < 1) {
            Timber.w("Mobile Quality Coefficient should not be less than 1")
        } else {
            this.mobileQuality = mobileQualityCoefficient
        }
        return this
    }

    fun setWifiQuality(wifiQualityCoefficient: Int): ImageUrlHandlerConfigurator {
        if (wifiQualityCoefficient < 1) {
            Timber.w("Wifi Quality Coefficient should not be less than 1")
        } else {
            this.wifiQuality = wifiQualityCoefficient
        }
        return this
    }
}
