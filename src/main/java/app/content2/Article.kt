package app.content2

/**
 * Every text getter and getExtras may return null; only isAdsEnabled is non-nullable.
 */
interface Article : Subscribable {

    fun getHeadline(): String?

    fun getAdLevel(): String?

    fun getSection(): String?

    fun getExtras(): Map<String, String>?

    fun getSlug(): String?

    fun isAdsEnabled(): Boolean

}
