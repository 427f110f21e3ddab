/*
 * Combines two single-value sources into one Single that emits both results as a Pair.
 */
package app.rx2

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction

object SingleZipper {
    fun <T1, T2> zipToPair(s1: SingleSource<T1>,
                           s2: SingleSource<T2>): Single<Pair<T1, T2>> {
        // If either source errors, the zipped Single errors.
        return Single.zip(s1, s2, BiFunction<T1, T2, Pair<T1, T2>> { t, u -> Pair(t, u) })
    }
}
