/*
 * Zeroes time shifts under 3.0 in magnitude: -2.5 gives 0.0, while -3.0 stays.
 */
package com.bitmovin.player.timeshift

import kotlin.math.abs

private const val MIN_TIMESHIFT_VALUE = 3.0

fun adjustTimeShift(honestTimeShift: Double) = honestTimeShift
    .ignoreSmallTimeShift()

private fun Double.ignoreSmallTimeShift() = if (abs(this) < MIN_TIMESHIFT_VALUE) 0.0 else this
