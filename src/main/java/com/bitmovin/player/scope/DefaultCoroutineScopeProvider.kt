/*
 * Builds coroutine scopes on the main dispatcher taken from one DefaultDispatcherProvider, which
 * the provider keeps for its whole lifetime, and adds a coroutine name only when one is given.
 */
package com.bitmovin.player.scope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class DefaultCoroutineScopeProvider : CoroutineScopeProvider {
    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider()

    override fun createMainScope(name: String?): CoroutineScope {
        return createScope(
            dispatcher = getDispatchers().getMainDispatcher(),
            name = name
        )
    }

    override fun getDispatchers(): DispatcherProvider = dispatchers
}

private fun createScope(
    dispatcher: CoroutineDispatcher,
    name: String?
): CoroutineScope {
    // SupervisorJob stops one failing child from cancelling its siblings or the scope, and each
    // call gets a fresh job, so each scope cancels on its own.
    val context = dispatcher + SupervisorJob()
    return CoroutineScope(if (name != null) context + CoroutineName(name) else context)
}
