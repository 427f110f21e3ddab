// Stands in for the video player SDK's event base type (not served by any registry).
package com.bitmovin.player.api.event

/**
 * Base of every event the player sends to the listeners registered with on().
 */
abstract class Event {
    /**
     * Wall-clock time in milliseconds at which the event was created.
     */
    val timestamp: Long = System.currentTimeMillis()
}
