/*
 * Extension helpers that convert between seconds and milliseconds for Long and Double values.
 */
package com.bitmovin.player.scope

import com.bitmovin.player.utils.MediaTimeUtils

internal fun Long.toMillis(): Long {
    return this * 1000
}

/**
 * Integer division truncates, so 1999 becomes 1 and -1999 becomes -1.
 */
internal fun Long.toSeconds(): Long {
    return this / 1000
}

internal fun Long.toSecondsDouble(): Double {
    return MediaTimeUtils.millisToSeconds(this)
}

internal fun Double.secondsToMillis(): Long {
    return this.roundSeconds().toMillis()
}

internal fun Double.roundSeconds(): Long {
    return MediaTimeUtils.roundToMillis(this)
}
