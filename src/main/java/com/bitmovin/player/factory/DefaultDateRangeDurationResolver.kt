package com.bitmovin.player.factory

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata

/**
 * Default implementation of [DateRangeDurationResolver].
 *
 * Resolves the duration for time ranges with END-ON-NEXT attribute.
 * Since time ranges with END-ON-NEXT = YES MUST NOT contain the DURATION nor END-DATE attributes,
 * the duration is determined by searching the subsequent items in the [DateRangeMetadata] list
 * to find the next item with the same CLASS attribute to establish the end of the current range.
 *
 * For example, consider the following list of [DateRangeMetadata] objects:
 *
 *  - Object 1:
 *     - Start Time: 5
 *     - Class: tracking
 *     - End on Next: true
 *  - Object 2:
 *     - Start Time: 12
 *     - Class: planning
 *  - Object 3:
 *     - Start Time: 18
 *     - Class: tracking
 *     - End on Next: true
 *  - Object 4:
 *     - ...
 *
 * The `resolve` function will iterate through the list and find the duration for `Object 1` as 13 seconds
 * (from `Object 1` start time `5` to `Object 3` start time `18`) because they share the same CLASS
 * ("tracking") and `Object 1` has the END-ON-NEXT attribute set to `true`.
 *
 */
internal class DefaultDateRangeDurationResolver : DateRangeDurationResolver {

    override fun resolve(metadata: List<DateRangeMetadata>): List<DateRangeMetadata> {
        return metadata.mapIndexed { index, current ->
            val next = metadata.getNextItem(index, current)

            // Only END-ON-NEXT items that have a later item of the same CLASS get a duration. The
            // last one of its class keeps null, since the tag parser leaves END-ON-NEXT durations
            // null.
            if (next != null) current.copy(duration = next.startDate - current.startDate) else current
        }
    }

    private fun List<DateRangeMetadata>.getNextItem(
        from: Int,
        item: DateRangeMetadata,
    ): DateRangeMetadata? {
        // For the last index, from + 1 equals size, which yields an empty list instead of an
        // out-of-range error.
        val nextMetadata = subList(
            fromIndex = from.inc().coerceAtMost(maximumValue = size),
            toIndex = size,
        )

        return if (item.endOnNext) {
            // The search starts after the current item, so an earlier item of the same class never
            // ends it.
            nextMetadata.firstOrNull { it.classLabel == item.classLabel }
        } else {
            null
        }
    }
}
