/*
 * Groups three coroutine dispatchers, named io, main and default, behind one injectable interface.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val io : CoroutineDispatcher
    val main : CoroutineDispatcher
    val default : CoroutineDispatcher
}
