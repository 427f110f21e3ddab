/*
 * Bundles the video id, keywords, optional ad levels, advertising info and ad-enabled flag that
 * requestVastTagWithParams takes.
 */
package advertising

data class VastRequestParameters(val videoId: String,
                                 val keywords: String,
                                 val adLevels: String?,
                                 val advertisingInfo: AdvertisingInfo,
                                 val isAdEnabled: Boolean)
