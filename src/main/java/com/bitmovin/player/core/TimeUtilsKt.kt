package com.bitmovin.player.core

import com.bitmovin.player.scope.toSecondsDouble

/**
 * Returns the seconds from now until this point in time (given in seconds), never less than zero.
 */
internal fun Double.deltaFromNow(): Double = (this - System.currentTimeMillis().toSecondsDouble()).coerceAtLeast(0.0)
