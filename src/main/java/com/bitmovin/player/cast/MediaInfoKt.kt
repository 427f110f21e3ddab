/*
 * Null-tolerant MediaInfo helpers: the duration in seconds, which is null when it is unknown or
 * absent, and a live flag, which is false for null.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.scope.toSecondsDouble
import com.google.android.gms.cast.MediaInfo

internal val MediaInfo?.durationSeconds: Double?
    get() = this?.takeIf {
        streamDuration != MediaInfo.UNKNOWN_DURATION
    }?.streamDuration?.toSecondsDouble()

internal val MediaInfo?.isLive: Boolean
    get() = this?.let {
        it.streamType == MediaInfo.STREAM_TYPE_LIVE
    } ?: false
