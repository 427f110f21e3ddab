/*
 * Builds a new LinkedHashSet with one element or a collection added or removed, leaving the
 * receiver untouched and keeping its iteration order. Capacities come from q0_2.e applied to the
 * expected element count.
 */
package app.setutils

import app.setutils.q0_2
import app.setutils.r_2
import app.setutils.w_2

fun <T> Set<T>.minusElement(element: T): Set<T> {
    val result = LinkedHashSet<T>(q0_2.e(this.size))
    var removed = false
    for (item in this) {
        // Only the first equal item is skipped, and a set holds no duplicates, so at most one is
        // removed.
        if (!removed && item == element) {
            removed = true
        } else {
            result.add(item)
        }
    }
    return result
}

fun <T> Set<T>.plusElement(element: T): Set<T> {
    val result = LinkedHashSet<T>(q0_2.e(this.size + 1))
    result.addAll(this)
    result.add(element)
    return result
}

fun <T> Set<T>.minusCollection(elements: Iterable<T>): Set<T> {
    val thisIterable: Iterable<T> = this
    val other: Collection<T> = r_2.c(elements, thisIterable)
    // With nothing to remove, toSet still returns a copy rather than this.
    if (other.isEmpty()) return this.toSet()
    // A Set is queried per element with contains; any other collection goes through removeAll.
    if (other is Set) {
        val result = LinkedHashSet<T>()
        for (element in thisIterable) {
            if (!other.contains(element)) result.add(element)
        }
        return result
    } else {
        val result = LinkedHashSet<T>(this)
        result.removeAll(other)
        return result
    }
}

fun <T> Set<T>.plusCollection(elements: Iterable<T>): Set<T> {
    // Without a known size of elements, room for twice this set is reserved
    val expectedSize = w_2.y(elements)?.let { this.size + it } ?: (this.size * 2)
    val result = LinkedHashSet<T>(q0_2.e(expectedSize))
    result.addAll(this)
    result.addAll(elements)
    return result
}
