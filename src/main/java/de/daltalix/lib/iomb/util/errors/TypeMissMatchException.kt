/*
 * TypeMissMatchException is an IllegalArgumentException whose message names both the expected and
 * the actual value. check throws it whenever the two values are not equal by equals, and lets
 * equal values pass silently.
 */
package de.daltalix.lib.iomb.util.errors

internal class TypeMissMatchException(
    expected: Any,
    actual: Any
) : IllegalArgumentException("Type missmatch: Wanted $expected, but got $actual.") {
    companion object {
        internal fun check(expected: Any, actual: Any) {
            if (expected != actual) {
                throw TypeMissMatchException(expected, actual)
            }
        }
    }
}
