/*
 * Parses one EXT-X-DATERANGE line into DateRangeMetadata. It strips the tag prefix, splits the
 * attribute list with the injected parser, then checks the attributes in a fixed order. At the
 * first rule broken it returns a Failure with a readable reason. Dates are converted to seconds as
 * Doubles, and the stored duration comes from DurationResolver.
 */
package com.bitmovin.player.factory

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import com.bitmovin.player.scope.AttributesParser
import com.bitmovin.player.scope.toSecondsDouble
import p6.s0_2

/**
 * Tag implementation for [DateRangeTagParser]
 */
internal class DateRangeTagParserImpl(
    private val hlsManifestParser: AttributesParser,
) : DateRangeTagParser {

    override fun parse(data: String): DateRangeTagResult {
        val attributes = hlsManifestParser.parseAttributes(
            content = data.removePrefix(prefix = "#EXT-X-DATERANGE:"),
        )
        val id = attributes["ID"]
            ?: return DateRangeTagResult.Failure(reason = missingIdAttribute())

        val startDateAttribute = attributes["START-DATE"]
            ?: return DateRangeTagResult.Failure(reason = missingStartDateAttribute())

        // Any exception from the date conversion is caught and reported with the raw attribute
        // value instead of propagating.
        val startDate = runCatching { s0_2.J0(startDateAttribute).toSecondsDouble() }
            .getOrElse { return DateRangeTagResult.Failure(reason = invalidStartDateAttribute(startDateAttribute)) }

        val endDateAttribute = attributes["END-DATE"]
        // END-DATE is optional; when it is absent, endDate stays null and only DURATION can set
        // the length.
        val endDate = endDateAttribute?.let { value ->
            runCatching { s0_2.J0(value).toSecondsDouble() }
                .getOrElse { return DateRangeTagResult.Failure(reason = invalidEndDateAttribute(value)) }
        }

        // Equal dates are allowed and give a zero-length range; for example, start 10.0 with end
        // 9.5 fails.
        if (endDate != null && endDate < startDate) {
            return DateRangeTagResult.Failure(reason = invalidDateRange())
        }

        // Only the key's presence is checked; its value is not read.
        val hasEndOnNext = attributes.containsKey("END-ON-NEXT")
        val classLabel = attributes["CLASS"]
        if (hasEndOnNext && classLabel == null) {
            return DateRangeTagResult.Failure(reason = missingClassAttribute())
        }

        // A DURATION that is not a number silently becomes null rather than failing, unlike the
        // date attributes.
        val duration = attributes["DURATION"]?.toDoubleOrNull()

        // END-ON-NEXT ranges get their length later from the next range of the same class, so an
        // explicit DURATION or END-DATE is rejected.
        if (hasEndOnNext && (duration != null || endDate != null)) {
            return DateRangeTagResult.Failure(reason = invalidEndOnNextAttribute())
        }

        if (duration != null && duration < 0.0) {
            return DateRangeTagResult.Failure(reason = negativeDurationAttribute())
        }

        val plannedDuration = attributes["PLANNED-DURATION"]?.toDoubleOrNull()

        if (plannedDuration != null && plannedDuration < 0.0) {
            return DateRangeTagResult.Failure(reason = negativePlannedDurationAttribute())
        }

        // Client-defined attributes keep their X- prefix and raw values; all other attributes are
        // left out of this map.
        val userAttributes = attributes
            .filter { (key, _) ->
                key.startsWith(prefix = "X-")
            }

        // When END-DATE exists it wins over DURATION: start 100, end 130 and DURATION 10 give a
        // duration of 30. Without END-DATE the parsed DURATION, possibly null, is kept.
        return DateRangeTagResult.Success(
            result = DateRangeMetadata(
                id = id,
                classLabel = classLabel,
                startDate = startDate,
                duration = DurationResolver.resolveDuration(
                    duration = duration,
                    startTime = startDate,
                    endTime = endDate,
                ),
                plannedDuration = plannedDuration,
                endOnNext = hasEndOnNext,
                userAttributes = userAttributes,
            ),
        )
    }

    private fun missingIdAttribute(): String {
        return "Missing required attribute \"ID\"."
    }

    private fun missingStartDateAttribute(): String {
        return "Missing required attribute \"START-DATE\"."
    }

    private fun invalidStartDateAttribute(attribute: String): String {
        return "Invalid \"START-DATE\": $attribute."
    }

    private fun invalidEndDateAttribute(attribute: String): String {
        return "Invalid \"END-DATE\": $attribute."
    }

    private fun invalidDateRange(): String {
        return "\"END-DATE\" must be greater or equal to \"START-DATE\"."
    }

    private fun missingClassAttribute(): String {
        return "\"END-ON-NEXT\" attribute without \"CLASS\" attribute."
    }

    private fun invalidEndOnNextAttribute(): String {
        return "A tag with an \"END-ON-NEXT\" attribute MUST NOT contain \"DURATION\" or\n" +
            " \"END-DATE\" attributes."
    }

    private fun negativeDurationAttribute(): String {
        return "\"DURATION\" must not be negative."
    }

    private fun negativePlannedDurationAttribute(): String {
        return "\"PLANNED-DURATION\" must not be negative."
    }
}
