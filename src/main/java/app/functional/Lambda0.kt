package app.functional

import lambda.Lambda

/**
 * Zero-argument function type; the result type R is covariant.
 */
public interface Lambda0<out R> : Lambda<R> {
    public operator fun invoke(): R
}
