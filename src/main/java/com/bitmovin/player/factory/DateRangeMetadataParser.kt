package com.bitmovin.player.factory

import com.google.android.exoplayer2.source.hls.playlist.g_2

/**
 * Parse (EXT-X-DATERANGE) tags from HLS playlist into metadata.
 */
internal interface DateRangeMetadataParser {
    /**
     * Problems are reported as ParseResult.Failure. A playlist without date range tags gives
     * Success with an empty list.
     */
    fun parse(mediaPlaylist: g_2): ParseResult
}
