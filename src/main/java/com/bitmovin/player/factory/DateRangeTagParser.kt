package com.bitmovin.player.factory

/**
 * Parse tags from HLS playlist into objects.
 */
internal fun interface DateRangeTagParser {
    /**
     * One tag line per call. The "#EXT-X-DATERANGE:" prefix is stripped if present.
     */
    fun parse(data: String): DateRangeTagResult
}
