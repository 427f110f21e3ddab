/*
 * Lists four playback event types and exposes the predicate that AdManager installs as an emitter
 * filter during ad breaks.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import kotlin.reflect.KClass

private val playbackEvents = listOf(
    PlayerEvent.Play::class,
    PlayerEvent.Playing::class,
    PlayerEvent.Paused::class,
    PlayerEvent.TimeChanged::class,
)

@Suppress("FunctionOnlyReturningConstant")
internal fun isEnabled() = true

/**
 * Returns true for every class not in the list, so Paused gives false and AdError gives true.
 */
private fun isFilteredEvent(eventClass: KClass<out Event>): Boolean = eventClass !in playbackEvents

internal fun filterOutPlaybackEvents(eventClass: KClass<out Event>): Boolean {
    return isFilteredEvent(eventClass)
}
