package app.functional

import kotlin.Function

/**
 * Four contravariant parameters and a covariant result.
 */
public interface Lambda4<in P1, in P2, in P3, in P4, out R> : Function<R> {
    public operator fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4): R
}
