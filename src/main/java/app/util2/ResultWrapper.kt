/*
 * Sealed result type whose shown subclass is Success.
 */
package app.util2

sealed class ResultWrapper<out T>
