/*
 * A functional interface that maps its two inputs to a list of VideoQuality values, so a lambda
 * can implement it.
 */
package com.bitmovin.player.quality

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.google.android.exoplayer2.source.d1
import com.google.android.exoplayer2.trackselection.v_2

internal fun interface VideoQualityMapper {

    fun mapToVideoQualities(
        trackGroup: d1,
        mappedTrackInfo: v_2.a_2
    ): List<VideoQuality>
}
