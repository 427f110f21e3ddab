/*
 * Maps each DispatcherProvider method straight onto the matching kotlinx.coroutines object:
 * Default, Main and IO.
 */
package com.bitmovin.player.scope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

internal class DefaultDispatcherProvider : DispatcherProvider {
    /**
     * Each call returns the shared dispatcher that Dispatchers holds.
     */
    override fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * Dispatchers.Main only works when a main-dispatcher module, such as the Android one, is on
     * the classpath.
     */
    override fun getMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main

    override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
