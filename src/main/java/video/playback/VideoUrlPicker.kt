/*
 * Picks a URL in order of preference. HLS wins if its entry passes isValidUrl, then PMD. Otherwise
 * the MP4 entry is returned unchecked, or null if it is absent or the map is null.
 */
package video.playback

import app.util3.isValidUrl
import video.playback.VideoFormat.HLS
import video.playback.VideoFormat.MP4
import video.playback.VideoFormat.PMD

internal class VideoUrlPicker {
    fun pickBest(videoUrls: Map<String, String>?): VideoUrl? =
        when {
            videoUrls?.get(HLS.key).isValidUrl() -> videoUrls.findUrl(HLS)
            videoUrls?.get(PMD.key).isValidUrl() -> videoUrls.findUrl(PMD)
            else -> videoUrls.findUrl(MP4)
        }
}
