/*
 * Sign and rounding helpers that throw on NaN instead of letting Math.round turn it into zero.
 */
package app.math

fun sign(number: Int): Int = when {
    number < 0 -> -1
    number > 0 -> 1
    else -> 0
}

fun roundDoubleToInt(value: Double): Int = when {
    value.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
    // Clamping comes first because Math.round(Double) returns a Long whose toInt() would wrap,
    // e.g. 3e10 gives Int.MAX_VALUE here.
    value > Int.MAX_VALUE.toDouble() -> Int.MAX_VALUE
    value < Int.MIN_VALUE.toDouble() -> Int.MIN_VALUE
    else -> Math.round(value).toInt()
}

fun roundFloatToInt(value: Float): Int = when {
    value.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
    else -> Math.round(value)
}

fun roundDoubleToLong(value: Double): Long = when {
    value.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
    else -> Math.round(value)
}
