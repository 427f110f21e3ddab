/*
 * Exposes factories that build fresh default dispatcher and global scope provider instances.
 */
package app.providers

import app.dispatch.DispatcherProvider
import app.dispatch.ScopeProvider

class CoroutineProvider {
    fun dispatcherProvider(): DispatcherProvider {
        return DefaultDispatchers()
    }

    fun globalScopeProvider(): ScopeProvider {
        return GlobalScopeProvider()
    }
}
