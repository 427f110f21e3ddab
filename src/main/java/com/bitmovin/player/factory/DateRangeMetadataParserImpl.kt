/*
 * Turns a media playlist into date-range metadata. It extracts the raw tag lines and rejects them
 * all when the playlist's `p` check fails. It then parses each line with the injected tag parser
 * and hands the full list to the duration resolver. A single tag failure makes the whole result a
 * Failure.
 */
package com.bitmovin.player.factory

import com.google.android.exoplayer2.source.hls.playlist.g_2

/**
 * Implementation of [DateRangeMetadataParser].
 */
internal class DateRangeMetadataParserImpl(
    private val dateRangeTagParser: DateRangeTagParser,
    private val dateRangeDurationResolver: DateRangeDurationResolver,
) : DateRangeMetadataParser {

    override fun parse(mediaPlaylist: g_2): ParseResult {
        val tags = DateRangeTags.extractDateRangeTags(playlist = mediaPlaylist)

        // Only a playlist that has date-range tags can fail here; an empty tag list passes and
        // yields an empty Success.
        if (tags.isNotEmpty() && !mediaPlaylist.p) {
            return ParseResult.Failure(reason = MISSING_PROGRAM_DATE_TIME)
        }

        val metadata = tags
            .map { data ->
                when (val dateRange = dateRangeTagParser.parse(data = data)) {
                    is DateRangeTagResult.Success -> dateRange.result
                    // Stops at the first tag that fails to parse.
                    is DateRangeTagResult.Failure -> return ParseResult.Failure(reason = dateRange.reason)
                }
            }

        return ParseResult.Success(result = dateRangeDurationResolver.resolve(metadata))
    }

    companion object {
        private const val MISSING_PROGRAM_DATE_TIME = "Date range metadata without \"EXT-X-PROGRAM-DATE-TIME\" is not " +
            "supported."
    }
}
