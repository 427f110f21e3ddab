package app.functional

import kotlin.Function

/**
 * Zero-argument function type; the result type R is covariant.
 */
public interface Lambda0<out R> : Function<R> {
    public operator fun invoke(): R
}
