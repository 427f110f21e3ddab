/*
 * Single-method interface, usable as a lambda, that maps one DateRangeMetadata list to another.
 */
package com.bitmovin.player.metadata

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata

fun interface DateRangeMetadataFilter {
    fun filter(metadata: List<DateRangeMetadata>): List<DateRangeMetadata>
}
