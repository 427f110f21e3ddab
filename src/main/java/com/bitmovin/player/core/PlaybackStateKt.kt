package com.bitmovin.player.core

import com.bitmovin.player.state.SourceStore2
import com.bitmovin.player.time.WindowInformation
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take

/**
 * Suspends until the first non-null window information arrives, calls block exactly once with it,
 * then returns.
 */
internal suspend fun SourceStore2.collectPlaybackState(block: (WindowInformation) -> Unit) =
    takeFirstPlaybackState(block)

private suspend fun SourceStore2.takeFirstPlaybackState(
    block: (WindowInformation) -> Unit,
) = this.windowInformation
    .asFlow()
    .filterNotNull()
    // Once we got that first value we can cancel the collection since we do not want to process
    // any other values.
    .take(1)
    .collect { block(it) }
