/*
 * Maps each dispatcher role onto the matching standard kotlinx.coroutines dispatcher, so callers
 * inject roles instead of touching Dispatchers directly.
 */
package app.providers

import app.dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class DefaultDispatchers : DispatcherProvider {
    override val io: CoroutineDispatcher = Dispatchers.IO
    override val default: CoroutineDispatcher = Dispatchers.Default
    override val main: MainCoroutineDispatcher = Dispatchers.Main
    /**
     * Not part of the interface, so only reachable through this concrete type.
     */
    val unconfined: CoroutineDispatcher = Dispatchers.Unconfined
}
