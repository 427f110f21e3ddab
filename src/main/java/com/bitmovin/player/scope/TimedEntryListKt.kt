/*
 * Keeps lists of ScheduledItem sorted by startTime and answers which items fall in a time window
 * or cover a time. EventScheduler relies on this ordering.
 */
package com.bitmovin.player.scope

internal fun <T> MutableList<ScheduledItem<T>>.addEntry(entry: ScheduledItem<T>) {
    insertSorted(entry)
}

internal fun <T> List<ScheduledItem<T>>.entriesBetween(startTime: Long, endTime: Long): List<ScheduledItem<T>> {
    return filterBetween(startTime, endTime)
}

internal fun <T> ScheduledItem<T>.isActive(time: Long): Boolean {
    return coversTime(time)
}

private fun <T> MutableList<ScheduledItem<T>>.insertSorted(item: ScheduledItem<T>) {
    // The list must already be sorted by startTime, or binarySearch returns an undefined index.
    val index = binarySearch(
        element = item,
        comparator = Comparator<ScheduledItem<T>> { entry1, entry2 -> entry1.startTime.compareTo(entry2.startTime) }
    )

    // If an item has the same start, the new item goes in at the found index, ahead of that item.
    if (index >= 0) {
        add(index, item)
    } else {
        // A negative result encodes the insertion point as -(insertionPoint + 1)
        add(-(index + 1), item)
    }
}

private fun <T> ScheduledItem<T>.coversTime(time: Long): Boolean {
    // The start is exclusive and the end inclusive: start 10 and end 20 cover 11 through 20, but
    // not 10.
    return time <= (endTime) && (startTime + 1) <= time
}

/**
 * Both bounds are inclusive. On a list sorted by start, the lead items starting before startTime
 * are skipped, and the scan stops at the first item starting after endTime. For bounds 10 and 20,
 * items starting at 10, 15 and 20 are returned.
 */
private fun <E> List<ScheduledItem<E>>.filterBetween(startTime: Long, endTime: Long): List<ScheduledItem<E>> {

    return asSequence()
        .dropWhile { entry -> entry.startTime < startTime }
        .takeWhile { entry -> entry.startTime <= endTime }
        .toList()
}
