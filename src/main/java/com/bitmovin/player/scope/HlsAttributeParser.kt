/*
 * Splits an HLS attribute list into a name-to-value map using one shared regex.
 */
package com.bitmovin.player.scope

/** Parse HLS key-value attribute lists. */
internal class HlsAttributeParser : AttributesParser {
    /**
     * Quotes are trimmed from each value, and when a name repeats, the last value wins.
     */
    override fun parseAttributes(attributesString: String): Map<String, String> {
        return attributeRegex.findAll(attributesString)
            .map { matchResult: MatchResult ->
                matchResult.groupValues[1] to matchResult.groupValues[2].trim('"')
            }
            .toMap()
    }
}

/**
 * A name is uppercase letters, digits and hyphens. A value is either a quoted string, which may
 * hold commas, or runs to the next comma.
 */
private val attributeRegex: Regex by lazy {
    "(?:^|,)((?:[A-Z\\-0-9]*))=((?:\"[^\"]*\"|[^,]*))".toRegex()
}
