package com.bitmovin.player.buffer

/**
 * Callers must await from a coroutine; implementations define what ready means.
 */
interface AwaitableAction {
    /**
     * Suspends until the action is ready.
     */
    suspend fun awaitReady()
}
