/*
 * The default quality is the same object as PlaybackQualityProvider.AUTO_QUALITY.
 */
package com.bitmovin.player.quality

import com.bitmovin.player.api.media.video.quality.VideoQuality

object VideoQualityDefaults {
    val DEFAULT_QUALITY: VideoQuality = PlaybackQualityProvider.AUTO_QUALITY
}
