package com.bitmovin.player.events

import com.bitmovin.player.api.event.SourceEvent

/**
 * With Nothing as the internal type, no TimedEvent can be emitted or received here.
 */
interface SourceEmitter : ScopedEventEmitter<SourceEvent, Nothing>
