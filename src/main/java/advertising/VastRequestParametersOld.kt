package advertising

import de.callemex.android.core.teaser.video.Video

/**
 * Contains identifiers used to construct Vast request.
 */
data class VastRequestParametersOld(val video: Video,
                                    val advertisingInfoOld: AdvertisingIdentifier,
                                    val isAdEnabled: Boolean) {

}
