/*
 * Contract that turns parsed date-range metadata into a duration-resolved list.
 */
package com.bitmovin.player.factory

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata

internal interface DateRangeDurationResolver {
    fun resolve(metadata: List<DateRangeMetadata>): List<DateRangeMetadata>
}
