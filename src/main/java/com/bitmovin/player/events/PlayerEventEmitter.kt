/*
 * Emitter type for player Event events, plus internal TimedEvent subscriptions.
 */
package com.bitmovin.player.events

import com.bitmovin.player.api.event.Event

interface PlayerEventEmitter : ScopedEventEmitter<Event, TimedEvent>
