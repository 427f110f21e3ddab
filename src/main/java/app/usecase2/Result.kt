/*
 * Holds either an expected value or a fallback value; each one is optional and null by default.
 */
package app.usecase2

sealed class Result<out FALLBACK, out RESULT> {
    data class Expected<RESULT>(val expectedValue: RESULT? = null) : Result<Nothing, RESULT>()
    data class Fallback<FALLBACK>(val fallbackValue: FALLBACK? = null) : Result<FALLBACK, Nothing>()
}
