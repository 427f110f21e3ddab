/*
 * Runs two or three suspend blocks concurrently in a child coroutine scope and returns their
 * results as a typed Pair or Triple.
 */
package app.util2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun <T1, T2> await2(
    first:  suspend CoroutineScope.() -> T1,
    second:  suspend CoroutineScope.() -> T2): Pair<T1, T2> =
        coroutineScope {

            // awaitAll keeps list order, so index 0 holds first's result; a failure in any block
            // cancels the others and is rethrown to the caller.
            listOf(
                async { first() },
                async { second() }
            ).awaitAll().let {
                // The unchecked casts rely on the index order matching the argument order.
                Pair(
                    it[0] as T1,
                    it[1] as T2)
            }
        }

suspend fun <T1, T2, T3> await3(
    first:  suspend CoroutineScope.() -> T1,
    second:  suspend CoroutineScope.() -> T2,
    third:  suspend CoroutineScope.() -> T3): Triple<T1, T2, T3> =
        coroutineScope {

            listOf(
                async { first() },
                async { second() },
                async { third() }
            ).awaitAll().let {
                Triple(
                    it[0] as T1,
                    it[1] as T2,
                    it[2] as T3)
            }
        }
