package app.functional

import kotlin.Function

/**
 * Both parameter types are contravariant and the result type is covariant.
 */
public interface Lambda2<in P1, in P2, out R> : Function<R> {
    public operator fun invoke(arg1: P1, arg2: P2): R
}
