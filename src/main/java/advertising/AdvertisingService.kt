package advertising

/**
 * Resolves VAST tag URLs and advertising info; a null result means no tag or info is available.
 * The Old variants take the older parameter and identifier types.
 */
interface AdvertisingService {
    /**
     * Request parameters resolution for requesting vasttag with the old parameters.
     * @param vastRequestParameters old request parameters.
     * @param format of destination url. Pre- or post-rolls.
     * @return a vastTag url endpoint if available.
     */
    suspend fun requestVastTag(vastRequestParameters: VastRequestParametersOld, format: AdFormat): String?

    /**
     * @param vastRequestParameters parameters of the vasttag request.
     * @param format of destination url. Pre- or post-rolls.
     * @return a vastTag url endpoint if available.
     */
    suspend fun requestVastTagWithParams(vastRequestParameters: VastRequestParameters, format: AdFormat): String?

    /**
     * @return the old advertising information.
     */
    suspend fun getAdvertisingInfoOld(): AdvertisingInfo

    /**
     * @return the advertising information.
     */
    suspend fun getAdvertisingInfo(): AdvertisingIdentifier

    /**
     * Get the base destination ad URL of current advertising placement.
     */
    fun getAdUrl(adLevel: String, format: String): String

    /**
     * @return the advertising level.
     */
    fun getAdLevel(): String
}
