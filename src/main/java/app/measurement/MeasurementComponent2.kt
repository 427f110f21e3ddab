/*
 * Declares a component that hands out a Tracker and whose Factory builds it from a Context.
 */
package app.measurement

import android.content.Context

interface MeasurementComponent2 {
    fun getTracker(): Tracker

    interface Factory {
        fun create(context: Context): MeasurementComponent2
    }
}
