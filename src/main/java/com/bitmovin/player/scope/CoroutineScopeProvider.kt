/*
 * Contract for creating optionally named main-dispatcher scopes and for exposing the dispatchers
 * in use.
 */
package com.bitmovin.player.scope

import kotlinx.coroutines.CoroutineScope

interface CoroutineScopeProvider {
    fun createMainScope(name: String? = null): CoroutineScope

    fun getDispatchers(): DispatcherProvider
}
