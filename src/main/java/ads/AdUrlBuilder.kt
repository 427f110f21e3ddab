/*
 * Builds an ad request URL for the adnxs endpoint from caller-supplied fields, and returns an
 * empty string when ads are disabled. create fills a multi-line template in which null optional
 * values become nothing through optionalParam and flagParam. It then flattens the template to one
 * line and hands it to appendGdprConsent, which adds consent data only if the result stays within
 * 2048 characters.
 */
package ads

/**
 * Utility functions for building ad request URLs
 */
object AdUrlBuilder {
    
    /**
     * Builds an ad request URL from the provided parameters
     */
    fun create(
        isAdEnabled: Boolean,
        memberId: Int,
        publisher: Int,
        invCode: String,
        width: String = "",
        height: String = "",
        kwVidContentId: String,
        kwMisc: String,
        appId: String,
        aaId: String,
        gdprConsentString: String? = null,
        gdprConsent: Boolean? = null,
        pt0: String? = null,
        pt1: String? = null,
        pt2: String? = null,
        pt3: String? = null,
        limitAdTracking: Boolean? = null,
        hasPlusSubscription: Boolean? = null,
        testAppName: String? = null
    ): String {
        // Disabled ads yield an empty string, not null, so callers test for emptiness.
        if (!isAdEnabled) {
            return ""
        }
        
        // trimIndent strips the shared indent and replace joins the lines with no separator, so an
        // omitted optional parameter leaves nothing behind; for example, testAppName "x" adds
        // &test=1&kw_test=x and hasPlusSubscription false adds &kw_aboLevel=0.
        val baseUrl = """
      https://ib.adnxs.com/ptv?
      member=$memberId
      &publisher=$publisher
      &inv_code=$invCode
      &vwidth=$width
      &vheight=$height
      &vplaybackmethod=3
      &kw_vidContentId=$kwVidContentId
      &kw_misc=$kwMisc
      &appid=$appId
      &aaid=$aaId
      &size=1x1
      ${optionalParam("&pt0", pt0)}
      ${optionalParam("&pt1", pt1)}
      ${optionalParam("&pt2", pt2)}
      ${optionalParam("&pt3", pt3)}
      ${optionalParam("&LimitAdTrackingEnabled", limitAdTracking)}
      ${optionalParam("&test=1&kw_test", testAppName)}
      ${flagParam("&kw_aboLevel", hasPlusSubscription, "1", "0")}
      &gdpr=1
     """.trimIndent().replace("\n", "")

        // Consent is added after gdpr=1, so the length check covers the whole finished URL.
        return appendGdprConsent(baseUrl, gdprConsentString, gdprConsent)
    }

    /**
     * Returns a flag parameter string based on boolean value
     */
    fun flagParam(key: String, value: Boolean?, ifTrueReturn: String, ifFalseReturn: String): String {
        // A null value omits the key entirely rather than sending either value.
        if (value == null) return ""
        return if (value) "$key=$ifTrueReturn" else "$key=$ifFalseReturn"
    }
    
    /**
     * Returns an optional parameter string, empty if value is null
     */
    fun optionalParam(key: String, value: Any?): String {
        // Any non-null value is rendered through its toString, so Boolean true gives key=true.
        if (value == null) return ""
        return "$key=$value"
    }

    /**
     * Appends GDPR consent information to URL if provided
     */
    fun appendGdprConsent(url: String, consent: String?, applies: Boolean?): String {
        if (consent == null) return url

        // applies true is sent as kw_gdpr_applies=0 and false as 1; a null applies makes flagParam
        // return empty, leaving the URL ending in a bare ampersand.
        val newUrl = "$url&gdpr_consent=$consent&${flagParam("kw_gdpr_applies", applies, "0", "1")}"
        // If the consent text pushes the length past 2048, all consent data is dropped and the
        // plain URL is returned.
        return if (newUrl.length <= 2048) newUrl else url
    }
}
