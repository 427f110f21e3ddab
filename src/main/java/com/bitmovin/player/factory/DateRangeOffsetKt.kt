package com.bitmovin.player.factory

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata

/**
 * Shifts the start dates of the metadata by the given reference timestamp.
 */
internal fun List<DateRangeMetadata>.applyReferenceTimestamp(referenceTimestamp: Double): List<DateRangeMetadata> {
    return shiftStartDates(referenceTimestamp)
}

private fun List<DateRangeMetadata>.shiftStartDates(referenceTimestamp: Double): List<DateRangeMetadata> {
    return map { metadata ->
        val startDate = metadata.startDate - referenceTimestamp
        // Only startDate changes; duration is kept. For example, start 1000.0 with reference 990.0
        // gives 10.0.
        metadata.copy(startDate = startDate)
    }
}
