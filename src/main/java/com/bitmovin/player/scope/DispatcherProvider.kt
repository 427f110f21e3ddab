/*
 * Declares the dispatchers that main-thread, IO and default coroutine work should use.
 */
package com.bitmovin.player.scope

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    fun getMainDispatcher(): CoroutineDispatcher
    fun getIoDispatcher(): CoroutineDispatcher
    fun getDefaultDispatcher(): CoroutineDispatcher
}
