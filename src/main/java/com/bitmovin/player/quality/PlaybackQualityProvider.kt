/*
 * Declares a disposable provider of playback video quality, with a shared AUTO_QUALITY whose
 * numeric fields are -1 and whose codec is null.
 */
package com.bitmovin.player.quality

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.Disposable

internal interface PlaybackQualityProvider : Disposable {

    companion object Holder {
        @JvmField
        val AUTO_QUALITY = VideoQuality(
            id = "auto",
            label = "auto",
            bitrate = -1,
            codec = null,
            frameRate = -1f,
            width = -1,
            height = -1
        )
    }

    fun getPlaybackVideoData(): VideoQuality
}
