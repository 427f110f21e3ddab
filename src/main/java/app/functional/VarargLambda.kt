package app.functional

import kotlin.jvm.internal.FunctionBase
import kotlin.Function

/**
 * Any number of untyped arguments, so the compiler checks neither count nor types.
 */
public interface VarargLambda<out R> : Function<R>, FunctionBase<R> {
    public operator fun invoke(vararg args: Any?): R
}
