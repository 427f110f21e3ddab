/*
 * Keeps the time-changed interval at or above a floor of 25L.toSecondsDouble(); larger values pass
 * unchanged.
 */
package com.bitmovin.player.time

import com.bitmovin.player.scope.toSecondsDouble

private fun Double.coerceToMinimum(): Double {
    return coerceAtLeast(25L.toSecondsDouble())
}

internal fun Double.toTimeChangedInterval(): Double {
    return coerceToMinimum()
}
