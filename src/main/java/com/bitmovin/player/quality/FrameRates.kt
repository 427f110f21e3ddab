package com.bitmovin.player.quality

/**
 * Mean gap between neighbours: [0, 40, 100] gives 50; fewer than two values give NaN.
 */
private fun List<Long>.averageDifference() = windowed(2) { (a, b) -> b - a }.average().toFloat()

internal fun List<Long>.averageInterval(): Float = averageDifference()

/**
 * Removes the leading elements of this [MutableList] while the [predicate] is true.
 */
internal fun <T> MutableList<T>.removeWhile(predicate: (T) -> Boolean): Boolean {
    val iterator = iterator()
    var removed = false
    while (iterator.hasNext()) {
        if (!predicate(iterator.next())) {
            break
        }
        iterator.remove()
        removed = true
    }
    return removed
}
