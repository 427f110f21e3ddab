package com.bitmovin.player.cast

import com.google.android.gms.cast.framework.CastSession
import kotlin.math.roundToInt

/**
 * Retrieves the current volume level from a specified CastSession instance as a percentage.
 */
internal fun CastSession.getVolumePercent(): Int {
    return integerVolume()
}

/**
 * Converts the session volume, a fraction between [0.0, 1.0], to a rounded percentage integer.
 */
private fun CastSession.integerVolume() = (volume * 100).roundToInt()
