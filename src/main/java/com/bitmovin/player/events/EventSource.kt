/*
 * Declares an event source whose addFilter takes a PlayerEventEmitter.
 */
package com.bitmovin.player.events

interface EventSource : SourceEmitter {
    fun addFilter(filter: PlayerEventEmitter)
}
