package com.bitmovin.player.factory

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata

/**
 * Convenience class to represent success or failure of the [DateRangeMetadataParser] process.
 */
internal sealed class ParseResult {
    data class Success(val result: List<DateRangeMetadata>) : ParseResult()

    /**
     * reason is a readable message that the translator forwards as a source warning.
     */
    data class Failure(val reason: String) : ParseResult()
}
