package app.util

import app.consent2.ConsentService
import app.consent2.MediaVendor

/**
 * A null appFlavourMarker is written into the URL as the text "null".
 */
class ConsentUrlBuilder(private val consentManager: ConsentService, private val appFlavourMarker: String?) {
    /**
     * Builds a consent URL based on the given [url]: "cp1/" is appended if the
     * TELLAVEL vendor is allowed, otherwise "cp0/", followed by [appFlavourMarker].
     */
    fun buildConsentUrl(url: String): String =
        if (consentManager.isVendorAllowed(MediaVendor.TELLAVEL)) {
            "${url.withTrailingSlash()}cp1/$appFlavourMarker"
        } else {
            "${url.withTrailingSlash()}cp0/$appFlavourMarker"
        }

    /**
     * This avoids a double slash: "a/" stays as it is, and "a" becomes "a/".
     */
    private fun String.withTrailingSlash(): String =
        if (!endsWith("/")) "$this/" else this
}
