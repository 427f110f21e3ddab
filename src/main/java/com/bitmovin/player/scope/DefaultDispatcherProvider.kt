package com.bitmovin.player.scope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

internal class DefaultDispatcherProvider : DispatcherProvider {
    /**
     * Each dispatcher is read once, when this provider is constructed.
     */
    override val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    override val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main

    override val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
}
