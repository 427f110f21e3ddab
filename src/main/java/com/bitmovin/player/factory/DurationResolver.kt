package com.bitmovin.player.factory

internal object DurationResolver {

    /**
     * Computes the duration from END-DATE minus START-DATE when END-DATE is present,
     * otherwise returns the DURATION attribute.
     */
    fun resolveDuration(duration: Double?, startTime: Double, endTime: Double?): Double? {
        return duration.fallback(startTime, endTime)
    }

    private fun Double?.fallback(startDate: Double, endDate: Double?): Double? {
        // END-DATE takes precedence over DURATION. For example, start 10, end 25 and duration 5
        // give 15. With neither, the result is null.
        return if (endDate != null) {
            endDate - startDate
        } else {
            this
        }
    }
}
