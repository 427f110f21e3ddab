package com.bitmovin.player.time

import kotlin.math.abs

/**
 * Live offsets within 3 s of zero are reported as 0. For example, -2.5 gives 0 and -4 gives -4.
 */
object TimeShiftThreshold {
    fun applyTimeShiftThreshold(timeShift: Double): Double {
        return thresholdTimeShift(timeShift)
    }

    private fun thresholdTimeShift(honestTimeShift: Double): Double {
        return if (abs(honestTimeShift) < honestyThreshold) 0.0 else honestTimeShift
    }

    /**
     * In case the honest TimeShift is less than 3 seconds, it will be considered as 0.
     */
    private const val honestyThreshold = 3.0
}
