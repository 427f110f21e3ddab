/*
 * Carries the value of a successful ResultWrapper and is covariant in T.
 */
package app.util2

data class Success<out T>(val value: T) : ResultWrapper<T>()
