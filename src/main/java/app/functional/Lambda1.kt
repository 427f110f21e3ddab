package app.functional

import kotlin.Function

/**
 * A function type with typed parameters describing the parameter types.
 */
public interface Lambda1<in P1, out R> : Function<R> {
    /**
     * Called as f(x); a Lambda1 of a supertype fits where a subtype parameter is expected.
     */
    public operator fun invoke(arg1: P1): R
}
