package app.functional

import kotlin.Function

/**
 * Three parameters are passed in declaration order; R is covariant.
 */
public interface Lambda3<in P1, in P2, in P3, out R> : Function<R> {
    public operator fun invoke(arg1: P1, arg2: P2, arg3: P3): R
}
